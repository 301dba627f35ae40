/*
 * Lets the user set four privacy options (like, favorite, create, listing) through a two-choice
 * dialog. Row taps call showOpenDialog with an index, and the chosen value goes to
 * ConfigViewModel.chooseOpen. The observer set up in listingViewModel writes the resulting labels
 * back into the option text views.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityPrivacyConfigBinding
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.viewmodel.ConfigViewModel
import kotlinx.coroutines.launch

/**
 * 隐私设置
 */
class PrivacyConfigActivity : BaseActivity() {
    private val viewModel: ConfigViewModel by viewModels()
    private lateinit var binding: ActivityPrivacyConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Indexes passed on to chooseOpen are 0 like, 1 favorite, 2 create and 3 listing.
        binding.likeContainer.setOnClickListener {
            showOpenDialog(0)
        }

        binding.favoriteContainer.setOnClickListener {
            showOpenDialog(1)
        }

        binding.createContainer.setOnClickListener {
            showOpenDialog(2)
        }

        binding.listingContainer.setOnClickListener {
            showOpenDialog(3)
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // Registered before update so that the settings loaded by update are shown as soon as they
        // arrive.
        viewModel.settingModelMutableLiveData.observe(this) {
            binding.likeOption.text = it.likealbumstr
            binding.favoriteOption.text = it.favoritealbumstr
            binding.listingOption.text = it.listingrecordstr
            binding.createOption.text = it.buildalbumstr
        }

        viewModel.update(this)
    }

    private fun showOpenDialog(num: Int) {
        val dialog = ListDialog(this)
        dialog.setList(mutableListOf<String>().apply {
            add(getString(R.string.setting_open))
            add(getString(R.string.setting_closed))
        })
        dialog.setTitle(getString(R.string.setting_listing_net))
        dialog.show()
        lifecycleScope.launch {
            // Dialog position 0 (open) sends "1" and position 1 (closed) sends "2"; any other
            // result skips chooseOpen, but the dialog is cancelled either way.
            when (dialog.observable.invoke()) {
                0 -> viewModel.chooseOpen(this@PrivacyConfigActivity, "1", num)
                1 -> viewModel.chooseOpen(this@PrivacyConfigActivity, "2", num)
            }
            dialog.cancel()
        }
    }
}

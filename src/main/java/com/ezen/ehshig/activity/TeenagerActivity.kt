/*
 * Shows the teenager-mode screen, with a label and a button that follow the view model's
 * teenagerModelOn flag, plus a link to an agreement page. onCreate inflates the binding, which
 * must exist before initViews and listingViewModel touch it. The button goes to password
 * verification when the mode is on and to password setup otherwise.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityTeenagerBinding
import com.ezen.ehshig.viewmodel.TeenagerViewModel

class TeenagerActivity : BaseActivity() {

    private lateinit var binding: ActivityTeenagerBinding

    private val viewModel: TeenagerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTeenagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        transStatusBar()

        binding.teenagerBtn.setOnClickListener {
            // Comparing with true makes a null flag, before any value is posted, count as off, so
            // it leads to setting a password.
            if (viewModel.teenagerModelOn.value == true)
                startActivity(Intent(this, TeenagerVerifyPasswordActivity::class.java))
            else
                startActivity(Intent(this, TeenagerSetPasswordActivity::class.java))
        }

        binding.teenagerMoreInfo.setOnClickListener {
            // The page address reaches WebActivity as the "url" string extra.
            val intent = Intent(application.applicationContext, WebActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", "https://agreements.example/minors_agreement.html")
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()

        viewModel.teenagerModelOn.observe(this) {
            // When the flag is true the label shows the teenager_mode_off string, and when it is
            // false it shows teenager_mode_on.
            binding.teenagerModeLabel.text =
                if (it) getString(R.string.teenager_mode_off)
                else getString(R.string.teenager_mode_on)
        }
    }
}

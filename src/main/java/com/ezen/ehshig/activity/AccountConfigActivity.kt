/*
 * Shows the account settings screen: onCreate inflates its layout through view binding, and
 * initViews wires the remove-account button to the view model's removeAccount.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.ezen.ehshig.databinding.ActivityAccountConfigBinding
import com.ezen.ehshig.viewmodel.AccountConfigViewModel

class AccountConfigActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountConfigBinding

    private val viewModel : AccountConfigViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    /**
     * binding is lateinit, so this must run after onCreate assigns it, or the access throws.
     */
    override fun initViews() {
        super.initViews()
        binding.settingRemoveAccount.setOnClickListener {
            viewModel.removeAccount()
        }
    }
}

/*
 * Sends an SMS code to the user's masked phone number and submits the typed code together with a
 * consent flag. All state comes from DuuchinAccountConfirmViewModel through LiveData. initViews
 * wires the buttons to sendSms and verify. listingViewModel registers every observer and only then
 * calls loadStatus. A confirmed result returns RESULT_OK to the caller, while an expired session
 * switches to the login screen.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.ezen.ehshig.databinding.ActivityDuuchinAccountConfirmBinding
import com.ezen.ehshig.viewmodel.DuuchinAccountConfirmViewModel

class DuuchinAccountConfirmActivity : BaseActivity() {

    private lateinit var binding: ActivityDuuchinAccountConfirmBinding
    private val viewModel: DuuchinAccountConfirmViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinAccountConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener { finish() }

        binding.sendCodeBtn.setOnClickListener {
            viewModel.sendSms()
        }

        binding.confirmBtn.setOnClickListener {
            val code = binding.smsCodeText.text.toString()
            val consent = binding.consentCheck.isChecked
            viewModel.verify(code, consent)
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.loadingModel.observe(this) { loading ->
            if (loading == true) showLoadDialog() else cancelLoadDialog()
        }
        viewModel.status.observe(this) { model ->
            val masked = model?.user_info?.phone_masked ?: ""
            binding.phoneText.text =
                if (masked.isEmpty()) "" else "验证码将发送至 ${masked}"
        }
        viewModel.countdown.observe(this) { sec ->
            binding.sendCodeBtn.text = if (sec == null || sec <= 0) "发送验证码" else "${sec}s"
        }
        viewModel.sendEnabled.observe(this) { enabled ->
            binding.sendCodeBtn.isEnabled = enabled == true
        }
        viewModel.confirmed.observe(this) { done ->
            if (done == true) {
                // RESULT_OK tells the launching screen that verification succeeded.
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.sessionExpired.observe(this) { expired ->
            if (expired == true) {
                // No result is set on this path, so the caller sees the default canceled result.
                startActivity(
                    Intent(this, DuuchinLoginActivity::class.java)
                )
                finish()
            }
        }
        viewModel.loadStatus()
    }
}

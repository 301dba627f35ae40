/*
 * Collects the teenager-mode password through a one-time-code style input and passes the completed
 * entry to the view model. The view model replies through two observed values. An error message
 * clears the input and shows an alert. A restart flag relaunches the app in a new task and ends
 * the current process.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityTeenagerPasswordBinding
import com.ezen.ehshig.viewmodel.TeenagerVerifyPasswordViewModel
import `in`.aabhasjindal.otptextview.OTPListener
import unnamed.breakWithWord

/**
 * 青少年模式输入密码页面
 */
class TeenagerVerifyPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityTeenagerPasswordBinding

    private val viewModel: TeenagerVerifyPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both initViews and listingViewModel read this lateinit binding, so it has to be set
        // before either of them runs.
        binding = ActivityTeenagerPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()

        transStatusBar()

        binding.titleLabel.text = getString(R.string.password_input).breakWithWord()

        binding.otpView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {

            }

            override fun onOTPComplete(otp: String) {
                viewModel.setPassword(otp)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // 设置otpView文本框焦点
        binding.otpView.requestFocusOTP()
    }

    override fun listingViewModel() {
        super.listingViewModel()

        viewModel.errorMessage.observe(this, {
            // Clearing the entry lets the user type the whole code again after a failed attempt.
            binding.otpView.setOTP("")
            alertMsg(getString(it!!))
        })

        viewModel.restartApp.observe(this, {
            if (it) {
                val intent =
                    packageManager.getLaunchIntentForPackage(packageName)
                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                Runtime.getRuntime().exit(0)
            }
        })
    }
}

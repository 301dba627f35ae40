/*
 * Collects a teenager-mode password through an OTP input and hands each completed code to the view
 * model, which drives the flow. The screen reacts to three LiveData streams. mode clears the input
 * and retitles the page for setting, confirming or setting again. errorMessage shows an alert from
 * a string resource id. restartApp relaunches the app.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityTeenagerPasswordBinding
import com.ezen.ehshig.viewmodel.PasswordMode
import com.ezen.ehshig.viewmodel.TeenagerSetPasswordViewModel
import `in`.aabhasjindal.otptextview.OTPListener
import unnamed.breakWithWord

class TeenagerSetPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityTeenagerPasswordBinding

    private val viewModel: TeenagerSetPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTeenagerPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        transStatusBar()

        binding.otpView.otpListener = object : OTPListener {
            override fun onInteractionListener() {
            }

            override fun onOTPComplete(otp: String) {
                // This runs once the whole code is entered, and the full string goes to
                // setPassword as it is.
                viewModel.setPassword(otp)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested each time the screen resumes, so the input is ready without a tap.
        binding.otpView.requestFocusOTP()
    }

    override fun listingViewModel() {
        super.listingViewModel()

        viewModel.mode.observe(this) {
            // Clearing the input on every mode change starts each step empty instead of showing
            // the digits just submitted.
            binding.otpView.setOTP("")

            binding.titleLabel.text = when (it) {
                PasswordMode.SET -> getString(R.string.password_set).breakWithWord()
                PasswordMode.CONFIRM -> getString(R.string.password_confirm).breakWithWord()
                PasswordMode.SET_AGAIN -> getString(R.string.password_set_again).breakWithWord()
                else -> ""
            }
        }

        viewModel.errorMessage.observe(this) {
            alertMsg(getString(it))
        }

        viewModel.restartApp.observe(this) {
            // Only a true value restarts the app, and false values are ignored.
            if (!it) return@observe

            // Relaunch the app in a fresh task, then kill the current process
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(launchIntent)
            Runtime.getRuntime().exit(0)
        }
    }
}

/*
 * Runs the phone-and-code sign-up screen. The send button passes the phone to sendOtp, and the
 * next button passes the phone, the code and the checkbox state to verifyOtp. Outcomes arrive only
 * through view-model LiveData observed in listingViewModel. These drive the loading dialog, the
 * countdown label and three exits, each of which finishes the screen.
 */
package com.ezen.ehshig.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.ezen.ehshig.databinding.ActivityDuuchinOnboardingBinding
import com.ezen.ehshig.viewmodel.DuuchinOnboardingViewModel
import net.studymongolian.mongollibrary.MongolToast

/**
 * 短信验证码（创作者入驻）。
 *
 * 三件事:
 *  1. 手机号 + 获取验证码: sendOtp
 *  2. 手机号 + 验证码 + 协议复选框: verifyOtp
 *  3. 结果处理：激活成功返回、手机号已注册提示、账号封禁跳转封禁页
 */
class DuuchinOnboardingActivity : BaseActivity() {
    /**
     * Assigned in onCreate, and initViews and listingViewModel both read it, so they must run
     * after that assignment or the lateinit read throws.
     */
    private lateinit var binding: ActivityDuuchinOnboardingBinding
    /**
     * Created lazily and kept across configuration changes, so a running countdown or a pending
     * event outlives rotation.
     */
    private val viewModel: DuuchinOnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener { finish() }
        binding.onboardingExitBtn.setOnClickListener { finish() }

        binding.onboardingSendBtn.setOnClickListener {
            val phone = binding.onboardingPhoneText.text.toString()
            viewModel.sendOtp(phone)
        }

        // The raw field text and the checkbox state are passed on unchanged, and any checking is
        // left to verifyOtp.
        binding.onboardingNextBtn.setOnClickListener {
            val phone = binding.onboardingPhoneText.text.toString()
            val code = binding.onboardingCodeText.text.toString()
            val agreed = binding.agreementCheck.isChecked
            viewModel.verifyOtp(phone, code, agreed)
        }

        setupAgreementText()
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.loadingModel.observe(this as LifecycleOwner) {
            if (it == true) showLoadDialog() else cancelLoadDialog()
        }
        // While sending is disabled the phone field is locked too, so the number cannot change
        // mid-countdown; re-enabling restores the label that the countdown replaced.
        viewModel.sendEnabled.observe(this as LifecycleOwner) {
            binding.onboardingSendBtn.isEnabled = (it == true)
            binding.onboardingPhoneText.isEnabled = (it == true)
            if (it == true) binding.onboardingSendBtn.text = "获取验证码"
        }
        viewModel.timeLiveData.observe(this as LifecycleOwner) {
            // Only positive seconds change the label, so 45 shows as "45s", while 0 or null leaves
            // the last text until sendEnabled resets it.
            if (it != null && it > 0) binding.onboardingSendBtn.text = it.toString() + "s"
        }

        // 激活成功：提示后以 RESULT_OK 返回
        viewModel.activated.observe(this as LifecycleOwner) { name ->
            if (name == null) return@observe
            MongolToast.makeText(this, name, 1).show()
            setResult(Activity.RESULT_OK)
            finish()
        }
        // 已注册：带回手机号，以 RESULT_CANCELED 返回
        viewModel.taken.observe(this as LifecycleOwner) {
            if (it != true) return@observe
            // Cleared before the dialog is built, so a later re-delivery of the LiveData, for
            // example after rotation, does not show the dialog again.
            viewModel.taken.value = null
            AlertDialog.Builder(this)
                .setMessage("该手机号已注册,请直接登录")
                .setPositiveButton("好") { _, _ ->
                    val i = Intent()
                    // Trimmed so the caller gets the number without surrounding spaces; the dialog
                    // cannot be cancelled, so this button is the only way out.
                    i.putExtra(EXTRA_PHONE, binding.onboardingPhoneText.text.toString().trim())
                    setResult(Activity.RESULT_CANCELED, i)
                    finish()
                }
                .setCancelable(false).show()
        }
        // 账号封禁: 跳转封禁页
        viewModel.suspendedEvent.observe(this as LifecycleOwner) {
            if (it != true) return@observe
            // Consumed the same way as taken, and finishing afterwards keeps this screen off the
            // back stack behind the suspended page.
            viewModel.suspendedEvent.value = null
            startActivity(Intent(this, DuuchinOnboardingSuspendedActivity::class.java))
            finish()
        }
    }

    // 同意文字可点击: 创作者服务协议 / 隐私政策 — 弹 WebActivity
    private fun setupAgreementText() {
        val full = "我已阅读并同意《创作者服务协议》和《隐私政策》"
        val ssb = SpannableStringBuilder(full)
        val color = Color.parseColor("#FFA500")
        fun span(text: String, label: String, url: String) {
            // Only the first occurrence is spanned, and a missing label leaves the text plain; in
            // full, the creator label covers indices 7 to 16 and the privacy label covers 17 to
            // 23.
            val i = text.indexOf(label)
            if (i < 0) return
            ssb.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val it = Intent(this@DuuchinOnboardingActivity, WebActivity::class.java)
                        val b = Bundle(); b.putString("url", url); it.putExtras(b)
                        startActivity(it)
                    }
                    override fun updateDrawState(ds: TextPaint) { ds.color = color; ds.isUnderlineText = false }
                }, i, i + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        span(full, "《创作者服务协议》", AGREEMENT_CREATOR)
        span(full, "《隐私政策》", AGREEMENT_PRIVACY)
        binding.agreementText.text = ssb
        // Without this movement method the spans still render, but taps are never dispatched to
        // onClick.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        const val EXTRA_PHONE = "phone"
        // 协议 URL
        private const val AGREEMENT_CREATOR = "https://api.service.example/author/onboarding/agreement?doc=creator"
        private const val AGREEMENT_PRIVACY = "https://api.service.example/author/onboarding/agreement?doc=privacy"
    }
}

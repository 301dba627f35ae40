/*
 * Lets the user enter or scan a redemption code and submit it through RedemptionViewModel, tagged
 * with the screen it was opened from. onCreate reads the optional "from" extra into an EventFrom.
 * It also pre-fills any "code" extra and logs a page-view event. onNewIntent refills the code
 * field when an existing instance receives a new intent, but it does not log the event again.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties
import com.ezen.ehshig.databinding.ActivityRedemptionBinding
import com.ezen.ehshig.viewmodel.RedemptionViewModel
import umeng.MobclickAgentDelegate

class RedemptionActivity : BaseActivity() {
    private lateinit var binding: ActivityRedemptionBinding
    private val viewModel by viewModels<RedemptionViewModel>()
    private var from: EventFrom? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transStatusBar()
        binding = ActivityRedemptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The from value stays null if the extra is missing; both the submit and analytics paths
        // then fall back to OtherJump("other_jump").
        from = intent.getStringExtra("from")?.let { EventFrom.fromValue(it) }
        fillCodeIfNeeded(intent)
        sendRedemptionPageEvent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        fillCodeIfNeeded(intent)
    }

    override fun initViews() {
        super.initViews()
        binding.submitButton.setOnClickListener {
            // A null editor text is treated as empty, so tapping submit with nothing typed does
            // nothing.
            val code = binding.codeEditText.text?.toString() ?: ""
            if (code.isEmpty()) return@setOnClickListener
            viewModel.submit(code, from ?: EventFrom.OtherJump("other_jump"))
        }
        binding.scanImageView.setOnClickListener {
            gotoScan()
        }
        binding.redeemRecord.setOnClickListener {
            viewModel.gotoActivity(RedemptionListActivity::class.java)
        }
    }

    private fun fillCodeIfNeeded(intent: Intent) {
        // Without a "code" extra the field keeps whatever the user already typed.
        val code = intent.getStringExtra("code") ?: return
        binding.codeEditText.setText(code)
    }

    private fun sendRedemptionPageEvent() {
        val eventFrom = from ?: EventFrom.OtherJump("other_jump")
        val props = EventProperties.create()
            .from(eventFrom)
            .build()
        // Sent once per onCreate, with the resolved source in its properties.
        MobclickAgentDelegate.onEventObject(this, "eg_redemption_page", props)
    }
}

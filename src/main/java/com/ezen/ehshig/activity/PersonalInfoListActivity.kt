/*
 * Shows a fixed list of personal-information categories: onCreate inflates the view binding, then
 * wires the toolbar back button and each row. Every row gets its title through setupItem. All rows
 * but play history open PersonalInfoDetailActivity with a type constant, while play history opens
 * ListingActivity instead.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityPersonalInfoListBinding

/**
 * 个人信息清单列表页面
 */
class PersonalInfoListActivity : BaseActivity() {
    private lateinit var binding: ActivityPersonalInfoListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalInfoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both setup calls read the lateinit binding, so they must stay after the inflate above.
        initToolbar()
        setupItems()
    }

    private fun initToolbar() {
        // Back navigation simply finishes this activity, returning to whatever launched it.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupItems() {
        // 个人资料 (ID=0)
        setupItem(binding.itemPersonalData.root, "个人资料") {
            PersonalInfoDetailActivity.start(this, PersonalInfoDetailActivity.TYPE_PERSONAL_DATA)
        }

        // 使用过程信息 (ID=1)
        setupItem(binding.itemUsageInfo.root, "使用过程信息") {
            PersonalInfoDetailActivity.start(this, PersonalInfoDetailActivity.TYPE_USAGE_INFO)
        }

        // 当前设备信息 (ID=2)
        setupItem(binding.itemDeviceInfo.root, "当前设备信息") {
            PersonalInfoDetailActivity.start(this, PersonalInfoDetailActivity.TYPE_DEVICE_INFO)
        }

        // 应用信息 (ID=3)
        setupItem(binding.itemAppInfo.root, "应用信息") {
            PersonalInfoDetailActivity.start(this, PersonalInfoDetailActivity.TYPE_APP_INFO)
        }

        // 账号资料 (ID=4)
        setupItem(binding.itemAccountData.root, "账号资料") {
            PersonalInfoDetailActivity.start(this, PersonalInfoDetailActivity.TYPE_ACCOUNT_DATA)
        }

        // 内容及互动 (ID=5)
        setupItem(binding.itemContentInteraction.root, "内容及互动") {
            PersonalInfoDetailActivity.start(this, PersonalInfoDetailActivity.TYPE_CONTENT_INTERACTION)
        }

        // 历史播放
        setupItem(binding.itemPlayHistory.root, "历史播放") {
            // Unlike the other rows, this one launches ListingActivity directly rather than
            // passing a detail type.
            startActivity(Intent(this, ListingActivity::class.java))
        }

        // 反馈历史 (ID=8)
        setupItem(binding.itemFeedbackHistory.root, "反馈历史") {
            PersonalInfoDetailActivity.start(this, PersonalInfoDetailActivity.TYPE_FEEDBACK_HISTORY)
        }
    }

    /**
     * Sets the row's tv_title text and click action; the safe call means a row without a tv_title
     * view still gets its click handler, just no title.
     */
    private fun setupItem(itemView: View, title: String, onClick: () -> Unit) {
        itemView.findViewById<TextView>(R.id.tv_title)?.text = title
        itemView.setOnClickListener { onClick() }
    }
}

/*
 * Shows the user's customer-service tickets as cards built in code inside a container from the
 * binding. Because onResume calls reload, the list is fetched again each time the screen comes
 * back into view, including on return from a ticket's detail screen. The view model's list
 * LiveData drives render, and its hasMorePages value shows or hides the load-more button, which
 * asks the view model for the next page. Tapping a card opens FeedbackDetailActivity with the
 * ticket's id.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityFeedbackListBinding
import com.ezen.ehshig.model.FeedbackCenterUtil
import com.ezen.ehshig.model.FeedbackItemModel
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.viewmodel.FeedbackListViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible

/**
 * 客服中心 — 工单列表。
 */
class FeedbackListActivity : BaseActivity() {
    /**
     * Assigned in onCreate, so initViews and listingViewModel must run only after that inflate, or
     * reading it throws.
     */
    private lateinit var binding: ActivityFeedbackListBinding
    private val viewModel: FeedbackListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        transStatusBar()
        binding.titleBack.setOnClickListener { finish() }
        binding.loadMore.setOnClickListener { viewModel.loadMore() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.reload()
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // Each emission is asserted non-null and rebuilds every card from scratch.
        viewModel.list.observe(this) { render(it!!) }
        viewModel.hasMorePages.observe(this) { if (it) binding.loadMore.visible() else binding.loadMore.gone() }
    }

    private fun render(list: List<FeedbackItemModel>) {
        // Clearing first keeps repeated emissions from stacking duplicate cards.
        binding.listContainer.removeAllViews()
        // An empty list shows only the empty label, with no cards.
        if (list.isEmpty()) {
            binding.emptyLabel.visible()
            return
        }
        binding.emptyLabel.gone()
        for (item in list) {
            val card = LinearLayoutCompat(this)
            card.orientation = LinearLayoutCompat.VERTICAL
            card.setBackgroundResource(R.drawable.shape_round_white_bg)
            card.setPadding(14.dp, 12.dp, 14.dp, 12.dp)
            val lp = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, 0, 0, 8.dp)
            card.layoutParams = lp

            val title = TextView(this)
            // Category and status names come from FeedbackCenterUtil, so the header reads like
            // "[category] status".
            var head = "[${FeedbackCenterUtil.categoryName(item.category)}] ${FeedbackCenterUtil.statusName(item.status)}"
            // With unread = 3 the header ends in "  ● 3 条新回复", and the title below turns red
            // instead of the theme's text color.
            if (item.unread > 0) head += "  ● ${item.unread} 条新回复"
            title.text = head
            title.textSize = 14f
            title.setTextColor(
                if (item.unread > 0) android.graphics.Color.parseColor("#E53935")
                else ResourcesCompat.getColor(resources, R.color.appText, theme)
            )
            title.paint.isFakeBoldText = true
            card.addView(title)

            val preview = TextView(this)
            // last_from == 2: the last message came from customer service
            val prefix = if (item.last_from == 2) "客服:" else ""
            // A null last_msg becomes empty, so the preview can show just the time and any prefix.
            val content = prefix + (item.last_msg ?: "")
            preview.text = "${FeedbackCenterUtil.timeText(item.last_reply_at)}  $content"
            preview.textSize = 13f
            preview.maxLines = 2
            preview.setTextColor(android.graphics.Color.parseColor("#888888"))
            preview.setPadding(0, 4.dp, 0, 0)
            // The font is picked from the shown content, prefix included, not from the time text.
            FeedbackCenterUtil.applyContentFont(this, preview, content)
            card.addView(preview)

            card.setOnClickListener {
                val intent = Intent(this, FeedbackDetailActivity::class.java)
                // The detail screen receives the ticket under the "id" extra key.
                intent.putExtra("id", item.id)
                startActivity(intent)
            }
            binding.listContainer.addView(card)
        }
    }
}

/*
 * Shows one feedback thread as a vertical list of views built in code: a header line, the
 * customer's first message with its images and video links, then each reply as a bubble aligned
 * left or right. initViews reads the feedback id from the intent, wires the two reply buttons and
 * asks the view model to load. listingViewModel observes the detail and the loading flag, and each
 * new detail makes render clear and rebuild the container. Replies are typed in a separate
 * keyboard activity started for a result, and non-blank text goes to viewModel.reply with the same
 * stored id.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityFeedbackDetailBinding
import com.ezen.ehshig.model.FeedbackCenterUtil
import com.ezen.ehshig.model.FeedbackDetailModel
import com.ezen.ehshig.util.IntentUtil
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.view.RoundAngleImageView
import com.ezen.ehshig.viewmodel.FeedbackDetailViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible

import cn.nekocode.rxactivityresult.RxActivityResult

/**
 * 客户消息/客服回复气泡流（左=客服，右=我），
 * 底部 普通键盘/蒙文键盘 回复；反馈已关闭时隐藏回复按钮。
 */
class FeedbackDetailActivity : BaseActivity() {

    private val binding by lazy { ActivityFeedbackDetailBinding.inflate(layoutInflater) }
    private val viewModel : FeedbackDetailViewModel by viewModels()
    /**
     * Set in initViews from the "id" extra, or an empty string when the extra is missing.
     * openReplyInput reuses it, so loading and replying always target the same feedback.
     */
    private var feedbackId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        transStatusBar()
        binding.titleBack.setOnClickListener { finish() }
        feedbackId = intent.getStringExtra("id") ?: ""
        binding.replyBtn.setOnClickListener { openReplyInput(false) }
        binding.mongolReplyBtn.setOnClickListener { openReplyInput(true) }
        viewModel.load(feedbackId)
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.detail.observe(this) { render(it) }
        viewModel.loadingModel.observe(this) { if (it) showLoadDialog() else cancelLoadDialog() }
    }

    private fun render(detail: FeedbackDetailModel) {
        // Clearing first means each emission of detail rebuilds the whole thread instead of
        // stacking duplicate bubbles under the old ones.
        binding.bubblesContainer.removeAllViews()
        // 头部：分类 + 状态 + 首条时间
        binding.bubblesContainer.addView(TextView(this).apply {
            text = "[${FeedbackCenterUtil.categoryName(detail.category)}] " +
                    "${FeedbackCenterUtil.statusName(detail.status)}  ${FeedbackCenterUtil.timeText(detail.time)}"
            textSize = 13f
            setTextColor(Color.parseColor("#888888"))
        })
        // 客户首条 msg 气泡
        addBubble(detail.msg ?: "", detail.time, fromAdmin = false)
        // takeIf drops a null or empty list, so no empty padded row is added. Each image is a 72dp
        // rounded square with a 6dp gap on its right, loaded by Glide.
        detail.images?.takeIf { it.isNotEmpty() }?.let { imgs ->
            binding.bubblesContainer.addView(LinearLayoutCompat(this).apply {
                orientation = LinearLayoutCompat.HORIZONTAL
                setPadding(0, 6.getDp(), 0, 0)
                imgs.forEach { url ->
                    addView(RoundAngleImageView(this@FeedbackDetailActivity).apply {
                        roundHeight = 8.getDp(); roundWidth = 8.getDp()
                        layoutParams = LinearLayoutCompat.LayoutParams(72.getDp(), 72.getDp()).apply {
                            setMargins(0, 0, 6.getDp(), 0)
                        }
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(this@FeedbackDetailActivity).load(url).into(this)
                    })
                }
            })
        }
        detail.videos?.forEach { url ->
            binding.bubblesContainer.addView(TextView(this).apply {
                text = "🎬 播放录屏视频"
                textSize = 15f
                setTextColor(ResourcesCompat.getColor(resources, R.color.colorAccent, theme))
                setPadding(0, 8.getDp(), 0, 0)
                setOnClickListener {
                    // First asks for an app that handles the URL as video/mp4. If starting that
                    // throws, it retries with a plain view intent carrying only the URI.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/mp4"))
                    } catch (e: Exception) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            })
        }
        // A from value of 2 marks a support reply, drawn on the left. Any other value is drawn on
        // the right as the user's own message.
        detail.replies?.forEach { reply ->
            addBubble(reply.msg ?: "", reply.time, fromAdmin = reply.from == 2)
        }
        // Status 3 is treated as closed. Both reply buttons are hidden and a centered notice is
        // added, while any other status shows the buttons again.
        if (detail.status == 3) {
            binding.replyBtn.gone(); binding.mongolReplyBtn.gone()
            binding.bubblesContainer.addView(TextView(this).apply {
                text = "该反馈已关闭,如仍有问题请重新提交反馈"
                textSize = 13f; gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#888888"))
                setPadding(0, 14.getDp(), 0, 0)
            })
        } else {
            binding.replyBtn.visible(); binding.mongolReplyBtn.visible()
        }
    }

    /**
     * Each message becomes a vertical row: a small label naming the speaker with the formatted
     * time, then a horizontal wrapper whose gravity pushes the bubble to the start for support or
     * the end for the user.
     */
    private fun addBubble(text: String, time: Long, fromAdmin: Boolean) {
        val row = LinearLayoutCompat(this).apply { orientation = LinearLayoutCompat.VERTICAL; setPadding(0, 10.getDp(), 0, 0) }
        row.addView(TextView(this).apply {
            this.text = (if (fromAdmin) "客服" else "我") + "  " + FeedbackCenterUtil.timeText(time)
            textSize = 12f
            setTextColor(Color.parseColor("#999999"))
            gravity = if (fromAdmin) Gravity.START else Gravity.END
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
        })
        val bubble = TextView(this).apply {
            this.text = text
            textSize = 15f
            setTextColor(ResourcesCompat.getColor(resources, R.color.appText, theme))
            setBackgroundResource(R.drawable.shape_round_white_bg)
            setPadding(12.getDp(), 8.getDp(), 12.getDp(), 8.getDp())
            // For support messages this colour replaces the rounded drawable set above, so only
            // the user's bubbles keep that shape background.
            if (fromAdmin) setBackgroundColor(Color.parseColor("#1A24A2FF"))  // 客服：微蓝底区分
            FeedbackCenterUtil.applyContentFont(this@FeedbackDetailActivity, this, text)
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                // The 40dp margin sits on the side away from the speaker, so a long message never
                // fills the full width. Support bubbles keep 40dp free on the right, user bubbles
                // on the left.
                setMargins(if (fromAdmin) 0 else 40.getDp(), 4.getDp(), if (fromAdmin) 40.getDp() else 0, 0)
            }
        }
        // 把气泡推右/左：放进横向容器
        val wrap = LinearLayoutCompat(this).apply {
            orientation = LinearLayoutCompat.HORIZONTAL
            gravity = if (fromAdmin) Gravity.START else Gravity.END
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
        }
        wrap.addView(bubble)
        row.addView(wrap)
        binding.bubblesContainer.addView(row)
    }

    private fun openReplyInput(mongol: Boolean) {
        lifecycleScope.launchSafe {
            // The Mongolian keyboard intent comes from IntentUtil. The plain one opens
            // CnKeyBoardActivity, asking for multi-line text with a Done action.
            val intent = if (mongol) IntentUtil.getLongKeyboardIntent(this@FeedbackDetailActivity)
            else Intent(this@FeedbackDetailActivity, CnKeyBoardActivity::class.java).apply {
                putExtra("ime_action", EditorInfo.IME_ACTION_DONE)
                putExtra("input_type", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            }
            // The result comes back through the observable returned here and is read by the util
            // invoke extension inside the launchSafe coroutine.
            val observable = RxActivityResult.startActivityForResult(this@FeedbackDetailActivity, intent, 12)
            val result = observable.invoke()
            // 键盘页以 resultCode 6 返回输入内容
            if (result.requestCode == 12 && result.resultCode == 6) {
                val text = result.data?.getStringExtra("str") ?: ""
                if (text.isBlank()) return@launchSafe
                viewModel.reply(feedbackId, text)
            }
        }
    }
}

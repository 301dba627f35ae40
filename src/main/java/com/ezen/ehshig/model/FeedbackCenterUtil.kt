/*
 * Maps numeric feedback category and status codes to labels, formats second-based timestamps, and
 * builds feedback and FAQ views in code. Typeface choice goes through mongolTypeface.
 * applyContentFont uses it only when the text has characters in a fixed range, while
 * addBilingualTexts always applies it to the mn line. faqCard wraps addBilingualTexts in a
 * clickable card. cachedFaq is the only shared state.
 */
package com.ezen.ehshig.model

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.viewmodel.FontViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FeedbackCenterUtil {

    /**
     * A linked map, so iteration yields codes 1 through 6 in insertion order; categoryName gives
     * unknown codes the label of code 6.
     */
    val categoryNames = linkedMapOf(
        1 to "播放问题",
        2 to "会员与支付",
        3 to "账号问题",
        4 to "内容报错",
        5 to "意见建议",
        6 to "其他"
    )

    private val statusNames = mapOf(0 to "待处理", 1 to "处理中", 2 to "已解决", 3 to "已关闭")

    fun categoryName(category: Int): String {
        return categoryNames[category] ?: "其他"
    }

    fun statusName(status: Int): String {
        return statusNames[status] ?: ""
    }

    /**
     * Treats time as Unix seconds: it is multiplied by 1000 for Date and formatted in the default
     * time zone; zero or negative gives an empty string.
     */
    fun timeText(time: Long): String {
        if (time <= 0L) return ""
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        return sdf.format(Date(time * 1000))
    }

    fun containsMenksoft(text: String?): Boolean {
        if (text.isNullOrEmpty()) return false
        return text.any { it in '\uE234'..'\uE863' }
    }

    fun mongolTypeface(context: Context): Typeface? {
        return try {
            // Each call reads the saved path (key app_font_path, default getDefaultFont), passes
            // it through checkFont and loads a new Typeface from assets, with no caching.
            val path = FontViewModel.checkFont(
                SharedPreferenceUtil.getString(
                    context,
                    "app_font_path",
                    FontViewModel.getDefaultFont()
                )
            )
            Typeface.createFromAsset(context.assets, path)
        } catch (e: Exception) {
            null
        }
    }

    fun applyContentFont(context: Context, view: TextView, text: String?) {
        // Without matching characters, the view keeps whatever typeface it already had.
        if (containsMenksoft(text)) {
            mongolTypeface(context)?.let { view.typeface = it }
        }
    }

    /**
     * 将答复/问题中的图片各自独立加入 parent，保留每张图的原始比例
     */
    fun addAnswerImages(context: Context, parent: ViewGroup, urls: List<String?>?, topMarginDp: Int) {
        // A null list adds nothing; each URL gets its own ImageView.
        urls?.forEach { url ->
            val iv = ImageView(context)
            // adjustViewBounds with FIT_CENTER and a wrap-content height let each view's height
            // follow its image's aspect ratio at full width.
            iv.adjustViewBounds = true
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, topMarginDp, 0, 0)
            iv.layoutParams = lp
            Glide.with(context)
                .load(url)
                .into(iv)
            parent.addView(iv)
        }
    }

    /**
     * A FAQ card (a category or a question): the bilingual texts on a white rounded card, a tap runs
     * [onClick].
     */
    fun faqCard(context: Context, mn: String?, cn: String?, onClick: () -> Unit): View {
        val itemLayout = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
            setBackgroundResource(R.drawable.shape_round_white_bg)
            setPadding(14.dp, 13.dp, 14.dp, 13.dp)
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply {
                // The 6dp bottom margin separates consecutive cards.
                setMargins(0, 0, 0, 6.dp)
            }
        }
        addBilingualTexts(
            context, itemLayout, mn, cn, 15f,
            ResourcesCompat.getColor(context.resources, R.color.appText, context.theme)
        )
        itemLayout.setOnClickListener { onClick() }
        return itemLayout
    }

    /**
     * 按规则添加文字：只有蒙语显示蒙语，只有中文显示中文，都有则蒙语中文一起显示（蒙语在上）
     */
    fun addBilingualTexts(
        context: Context,
        parent: ViewGroup,
        mn: String?,
        cn: String?,
        sizeSp: Float,
        color: Int,
        topPaddingDp: Int = 0
    ): List<TextView> {
        val result = mutableListOf<TextView>()
        if (!mn.isNullOrBlank()) {
            val tv = TextView(context)
            tv.text = mn
            tv.textSize = sizeSp
            tv.setTextColor(color)
            mongolTypeface(context)?.let { tv.typeface = it }
            if (topPaddingDp > 0) tv.setPadding(0, topPaddingDp.dp, 0, 0)
            parent.addView(tv)
            result.add(tv)
        }
        if (!cn.isNullOrBlank()) {
            val tv = TextView(context)
            tv.text = cn
            tv.textSize = sizeSp
            tv.setTextColor(color)
            // Only the first added view is padded: with both texts only mn gets padding; with
            // blank mn and topPaddingDp 4, cn gets 4.dp.
            if (topPaddingDp > 0 && result.isEmpty()) tv.setPadding(0, topPaddingDp.dp, 0, 0)
            parent.addView(tv)
            result.add(tv)
        }
        // Zero to two views in display order; two blank texts add nothing.
        return result
    }

    /**
     * Shared by every caller of this object; it starts empty and holds the last assigned list.
     */
    var cachedFaq: List<FaqCategoryModel> = emptyList()
}

/*
 * Binds each DuuchinSongModel into a my-song row: a name, a subtitle, a time line, a colored
 * status badge, a rejection remark, a cover and a single action button. Status strings go through
 * statusLabel and statusColor, and null or unknown statuses fall to their else branches. Each view
 * is set in every branch, so recycled holders do not show another song's cover, remark or button.
 */
package com.ezen.ehshig.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.model.DuuchinSongModel

/**
 * 我的歌曲列表适配器.
 *
 * 字体: 歌名用 ff/MenksoftQagan.ttf 渲染; 第一个 holder 加载即构建一次字体.
 *
 * 按钮显示规则见 [DuuchinSongModel.canSign]/[DuuchinSongModel.lyricsEditable]/[DuuchinSongModel.deletable]
 * — 这里只负责按钮 visibility, 点击经 addOnClickListener 交给外部处理.
 */
class MySongAdapter : BaseEgshigQuickAdapter<DuuchinSongModel, BaseMongolViewHolder>(R.layout.item_duuchin_my_song) {

    private var mongolFont: Typeface? = null

    override fun convert(holder: BaseMongolViewHolder, model: DuuchinSongModel) {
        val nameTv = holder.getView<TextView>(R.id.song_name)
        if (mongolFont == null) {
            mongolFont = Typeface.createFromAsset(nameTv.context.assets, "ff/MenksoftQagan.ttf")
        }
        nameTv.typeface = mongolFont
        nameTv.text = model.name ?: ""

        // subtitle: 中文名 · 歌手 · 类型
        val sub = listOfNotNull(
            model.name_cn?.takeIf { it.isNotBlank() },
            model.artist?.takeIf { it.isNotBlank() },
            model.song_type?.takeIf { it.isNotBlank() }
        ).joinToString(" · ")
        // Blank or null parts are dropped before joining. For example, name_cn "A", a blank artist
        // and song_type "B" give "A · B", and all three blank give an empty subtitle.
        holder.getView<TextView>(R.id.song_subtitle).text = sub

        // A non-blank published_at takes priority. Otherwise created_at is used, and a null
        // created_at leaves only the prefix.
        val timeStr = when {
            !model.published_at.isNullOrBlank() -> "发布于 ${model.published_at}"
            else -> "提交于 ${model.created_at ?: ""}"
        }
        holder.getView<TextView>(R.id.song_time).text = if (model.deletable) "$timeStr · 长按删除" else timeStr

        val badge = holder.getView<TextView>(R.id.status_badge)
        badge.text = statusLabel(model.status)
        badge.setTextColor(statusColor(model.status))

        // remark_box: 仅 rejected 且 remark 非空显示.
        val remarkBox = holder.getView<TextView>(R.id.remark_box)
        val remark = model.remark
        if (model.status == "rejected" && !remark.isNullOrBlank()) {
            remarkBox.visibility = View.VISIBLE
            remarkBox.text = "驳回原因:${model.remark}"
        } else {
            remarkBox.visibility = View.GONE
        }

        // 封面: 有 photos URL 用 Glide, 否则清空.
        val cover = holder.getView<ImageView>(R.id.cover_image)
        if (!model.photos.isNullOrBlank()) {
            Glide.with(cover).load(model.photos).into(cover)
        } else {
            // Clearing the image keeps a recycled row from showing the previous song's cover.
            cover.setImageDrawable(null)
        }

        // action_btn 三档: sign / edit lyrics / none.
        val btn = holder.getView<Button>(R.id.action_btn)
        // canSign is tested first, so a song that is both signable and lyrics-editable shows 继续签约.
        when {
            model.canSign -> {
                btn.visibility = View.VISIBLE
                btn.text = "继续签约"
            }
            model.lyricsEditable -> {
                btn.visibility = View.VISIBLE
                btn.text = "编辑歌词"
            }
            else -> {
                btn.visibility = View.GONE
            }
        }
        // The id is registered on every bind, even when the button is GONE. A gone view receives
        // no taps, so this is harmless.
        holder.addOnClickListener(R.id.action_btn)
    }

    /**
     * Null and unrecognized statuses both map to the unknown label.
     */
    private fun statusLabel(status: String?) = when (status) {
        "uploaded" -> "● 待签约"
        "pending_review" -> "● 审核中"
        "published" -> "● 已发布"
        "rejected" -> "● 已驳回"
        else -> "● 未知"
    }

    /**
     * pending_review and the fallback share the same gray.
     */
    private fun statusColor(status: String?) = when (status) {
        "uploaded" -> Color.parseColor("#FFA500")     // 橙
        "pending_review" -> Color.parseColor("#989797")
        "published" -> Color.parseColor("#2E9E4F")    // 绿
        "rejected" -> Color.parseColor("#E0533D")     // 红
        else -> Color.parseColor("#989797")
    }
}

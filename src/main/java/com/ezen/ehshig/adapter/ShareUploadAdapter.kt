/*
 * Lists uploaded files, each with a 1-based number, a name, a size and time detail line, and a
 * play/pause button. The playback state is held in playingIndex and playingPaused, which change
 * only through setPlaying. setPlaying refreshes the affected rows so that convert redraws their
 * buttons from that state.
 */
package com.ezen.ehshig.adapter

import android.widget.TextView
import com.ezen.ehshig.R
import com.ezen.ehshig.model.ShareFileItemModel

/** 分享中心·我的上传 文件列表适配器 */
class ShareUploadAdapter : BaseEgshigQuickAdapter<ShareFileItemModel, BaseMongolViewHolder>(R.layout.item_share_upload) {

    var playingIndex = -1
        private set
    var playingPaused = false
        private set

    /**
     * An index of -1 clears the playing row. Moving from 2 to 5 refreshes rows 2 and 5. Repeating
     * 5 with a new paused flag refreshes only row 5.
     */
    fun setPlaying(index: Int, paused: Boolean) {
        val prev = playingIndex; playingIndex = index; playingPaused = paused
        if (prev >= 0 && prev != index) notifyItemChanged(prev)
        if (index >= 0) notifyItemChanged(index)
    }

    override fun convert(helper: BaseMongolViewHolder, item: ShareFileItemModel) {
        // Subtracting the header count gives the data index, which is shown as index + 1 and
        // compared with playingIndex.
        val index = helper.layoutPosition - headerLayoutCount
        helper.getView<TextView>(R.id.file_index).text = "${index + 1}"
        helper.getView<TextView>(R.id.file_name).text = item.fileName ?: ""

        val parts = mutableListOf<String>()
        if (item.fileSize > 0) parts += formatSize(item.fileSize)
        item.createdAt?.takeIf { it.isNotBlank() }?.let {
            // The T separator becomes a space and a trailing Z is dropped.
            parts += it.replace("T", " ").removeSuffix("Z")
        }
        helper.getView<TextView>(R.id.file_detail).text = parts.joinToString("  ·  ")

        val btn = helper.getView<TextView>(R.id.play_btn)
        // Only the playing, unpaused row shows the pause symbol.
        btn.text = if (index == playingIndex && !playingPaused) "⏸" else "▶"
        helper.addOnClickListener(R.id.play_btn)
    }

    /**
     * 1536 bytes gives 1536 / 1024 = 1.5, so "1.5 KB". At 1024 KB and above, the value is divided
     * again to give MB.
     */
    private fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val kb = bytes / 1024.0
        if (kb < 1024) return "%.1f KB".format(kb)
        return "%.1f MB".format(kb / 1024.0)
    }
}

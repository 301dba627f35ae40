/*
 * Lists lyric lines, each with a bracketed timestamp, and highlights one current row in orange.
 * setCurrent moves the highlight, and notifyStamp rebinds a single row.
 */
package com.ezen.ehshig.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ezen.ehshig.R
import com.ezen.ehshig.view.LrcMor
import net.studymongolian.mongollibrary.MongolTextView

class DuuchinLyricLineAdapter(
    private val lines: List<String>,
    private val timestamps: List<String>,
    private val showArrow: Boolean = true
) : RecyclerView.Adapter<DuuchinLyricLineAdapter.VH>() {

    /**
     * Starts at 0, so the first row is highlighted before any setCurrent call.
     */
    var currentIndex: Int = 0
        private set

    private val orange = Color.parseColor("#FFA500")
    private val gray = Color.parseColor("#989797")
    private val black = Color.parseColor("#333333")

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val ts : MongolTextView = v.findViewById(R.id.ts_label)
        val lyric: LrcMor = v.findViewById(R.id.lyric_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_duuchin_lyric_line, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val isCur = position == currentIndex

        // 순차 스탬프 표시 (재생 중엔 '▶ [mm:ss.xx]' 유지)
        val realStamp = timestamps[position]
        // An empty stamp shows as [--:--.--]. Positions come from lines.size, so timestamps needs
        // at least as many entries as lines.
        val ts = "[" + (if (realStamp.isEmpty()) "--:--.--" else realStamp) + "]"
        holder.ts.text = if (showArrow && isCur) "▶ $ts" else ts

        // 색상
        holder.ts.setTextColor(if (isCur) orange else gray)
        holder.lyric.text = lines[position]
        holder.lyric.setTextColor(if (isCur) orange else black)
    }

    override fun getItemCount(): Int = lines.size

    fun setCurrent(index: Int) {
        // Ignores repeats and out-of-range indices, so a negative or too-large index leaves the
        // highlight where it is.
        if (index == currentIndex || index !in lines.indices) return
        val old = currentIndex
        currentIndex = index
        // Both rows are rebound so the previous row loses its arrow and orange color.
        notifyItemChanged(old)
        notifyItemChanged(currentIndex)
    }

    fun notifyStamp(index: Int) {
        if (index in lines.indices) notifyItemChanged(index)
    }
}

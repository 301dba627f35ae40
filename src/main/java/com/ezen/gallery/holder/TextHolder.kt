/*
 * Row holder whose view is a MaterialTextView built in code, set to full width and 50 dp tall.
 * setData sets or clears its text.
 */
package com.ezen.gallery.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ezen.base.util.dp2px
import com.google.android.material.textview.MaterialTextView

class TextHolder(parent: ViewGroup) : RecyclerView.ViewHolder(MaterialTextView(parent.context)) {
    init {
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            parent.context.dp2px(50f)
        )
    }

    fun setData(text: CharSequence?) {
        (itemView as TextView).text = text
    }
}

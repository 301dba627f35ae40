/*
 * Removes <em> tags from search text and colors the text they enclosed with the accent color on a
 * MongolTextView.
 */
@file:JvmName("SearchResultAdapterKt")

package com.ezen.ehshig.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.ezen.ehshig.R

import net.studymongolian.mongollibrary.MongolTextView

/**
 * Loops until no opening tag with a later closing tag remains. Each pass removes the first <em>
 * and the first </em> and records a range. For example, "a<em>bc</em>d" finds indices 1 and 7,
 * records 1..3 and returns "abcd". Earlier pairs are already removed, so every range uses
 * positions in the returned string.
 */
fun String.emHighlight(): Pair<String, List<IntRange>> {
    val highlight = mutableListOf<IntRange>()
    var str = this
    do {
        val emStartIndex = str.indexOf("<em>")
        val emEndIndex = str.indexOf("</em>", emStartIndex + 4)
        if (emStartIndex != -1 && emEndIndex != -1) {
            val range = IntRange(emStartIndex, emStartIndex + emEndIndex - emStartIndex - 4)
            highlight.add(range)
            str = str.replaceFirst("<em>", "")
            str = str.replaceFirst("</em>", "")
        } else {
            break
        }
    } while (true)
    return Pair(str, highlight)
}

fun MongolTextView.highlightEmTags(text: String) {
    val (str, highlight) = text.emHighlight()
    val spannable = SpannableString(str)
    val highlightColor = ContextCompat.getColor(context, R.color.colorAccent)
    highlight.forEach {
        // it.last is passed as the exclusive end, so range 1..3 colors characters 1 and 2, which
        // is "bc" in "abcd".
        spannable.setSpan(ForegroundColorSpan(highlightColor), it.first, it.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    setText(spannable)
}

/*
 * Shows onboarding cards that the user toggles to pick at most maxPick card ids. The picks live in
 * the adapter's selected list in tap order, and each change hands a copy to onSelectionChanged.
 * Each label is drawn either as vertical text with one word per line or as horizontal text, as
 * decided by the card's isVerticalMongol(isMongol). applySelected draws the check badge and stroke
 * both on bind and on tap.
 */
package com.ezen.ehshig.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.model.onboarding.OnboardingCard
import com.google.android.material.card.MaterialCardView
import net.studymongolian.mongollibrary.MongolTextView

class OnboardingGenreAdapter(
    private val cards: List<OnboardingCard>,
    private val isMongol: Boolean,
    private val maxPick: Int,
    private val onSelectionChanged: (List<String>) -> Unit,
) : RecyclerView.Adapter<OnboardingGenreAdapter.VH>() {

    /**
     * Holds card ids, not positions. An id is added only when absent, so it never has duplicates.
     */
    private val selected = mutableListOf<String>()

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val card: MaterialCardView = view.findViewById(R.id.cardRoot)
        val image: ImageView = view.findViewById(R.id.cardImage)
        val labelH: TextView = view.findViewById(R.id.labelHorizontal)
        val labelM: MongolTextView = view.findViewById(R.id.labelMongol)
        val check: ImageView = view.findViewById(R.id.checkBadge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_onboarding_card, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(h: VH, position: Int) {
        val c = cards[position]
        Glide.with(h.image).load(c.imgUrl).into(h.image)

        if (c.isVerticalMongol(isMongol)) {
            // Vertical Mongol: one word per line.
            h.labelM.visibility = View.VISIBLE
            h.labelH.visibility = View.GONE
            h.labelM.setShadowLayer(4f, 0f, 1f, 0x99000000.toInt())
            // Runs of whitespace become line breaks after trimming, so "  Folk   Rock " becomes
            // "Folk\nRock".
            h.labelM.text = c.label.trim().replace(Regex("\\s+"), "\n")
        } else {
            h.labelH.visibility = View.VISIBLE
            h.labelM.visibility = View.GONE
            h.labelH.text = c.label
        }

        // Selection is read back from selected on every bind, because holders are recycled across
        // cards.
        applySelected(h, selected.contains(c.cardId))

        h.itemView.setOnClickListener {
            val id = c.cardId
            if (selected.contains(id)) {
                selected.remove(id)
            } else {
                // At the limit, tapping an unselected card does nothing and fires no callback.
                // With maxPick 3 and three picks, a fourth tap is ignored, while tapping a picked
                // card still removes it.
                if (selected.size >= maxPick) return@setOnClickListener
                selected.add(id)
            }
            applySelected(h, selected.contains(id))
            // Passing a copy means later taps do not change a list the receiver already holds.
            onSelectionChanged(selected.toList())
        }
    }

    private fun applySelected(h: VH, sel: Boolean) {
        h.check.visibility = if (sel) View.VISIBLE else View.GONE
        // The border is 3dp when selected and removed otherwise.
        h.card.strokeWidth = if (sel) h.itemView.dp(3) else 0
    }

    /**
     * The result is truncated, not rounded: at density 2.75, dp(3) gives 8.25, which becomes 8px.
     */
    private fun View.dp(v: Int) = (v * resources.displayMetrics.density).toInt()
}

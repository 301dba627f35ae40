/*
 * Binds one search-suggestion row from a pair of an action code and a suggestion model. Action 0
 * draws a plain, padded title in the accent color and hides the photo, subtitle and hot marker.
 * Any other action draws the title in the normal text color and shows each extra view only when
 * the model has data for it. The photo's corner radius depends on the suggestion's stype.
 */
package com.ezen.ehshig.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.ezen.base.util.PxUtils
import com.ezen.ehshig.R
import com.ezen.ehshig.model.SearchSuggestItemModel
import com.ezen.ehshig.view.RoundAngleImageView

class SearchSuggestionAdapter :
        BaseEgshigQuickAdapter<Pair<Int, SearchSuggestItemModel>, BaseMongolViewHolder>(R.layout.layout_suggestion_rich) {

    override fun convert(helper: BaseMongolViewHolder, item: Pair<Int, SearchSuggestItemModel>) {
        // The first element only picks the row style: 0 takes the plain branch, and every other
        // value takes the rich path below.
        val (action, model) = item
        val context = helper.itemView.context
        val suggestion_photo = helper.getView<RoundAngleImageView>(R.id.suggestion_photo)
        val suggestion_subtitle = helper.getView<View>(R.id.suggestion_subtitle)
        val suggestion_fire = helper.getView<View>(R.id.suggestion_fire)
        if (action == 0) {
            helper.setText(R.id.suggestion_title, " ${model.text.trim()}      ")
            helper.setTextColor(R.id.suggestion_title, context.getColor(R.color.colorAccent))
            suggestion_photo.visibility = View.GONE
            suggestion_subtitle.visibility = View.GONE
            suggestion_fire.visibility = View.GONE
            // The early return skips the rich bindings, so this branch must hide views that a
            // recycled rich row may have left visible.
            return
        }
        helper.setText(R.id.suggestion_title, model.text.trim())
        helper.setTextColor(R.id.suggestion_title, context.getColor(R.color.contents_text))

        if (!model.photo.isBlank()) {
            suggestion_photo.visibility = View.VISIBLE
            Glide.with(context).load(model.photo).into(suggestion_photo)
            val liuhuaPixel = PxUtils.dpToPx(context, 6f)
            val ziduanPixel = PxUtils.dpToPx(context, 22f)
            // A "singer" suggestion gets 22dp corners, which makes it look round. Any other stype
            // gets 6dp corners.
            val pixel = if (model.stype == "singer") ziduanPixel else liuhuaPixel
            suggestion_photo.roundWidth = pixel.toInt()
            suggestion_photo.roundHeight = pixel.toInt()
        } else {
            suggestion_photo.visibility = View.GONE
        }

        if (!model.subtitle.isBlank()) {
            suggestion_subtitle.visibility = View.VISIBLE
            helper.setText(R.id.suggestion_subtitle, model.subtitle.trim())
        } else {
            suggestion_subtitle.visibility = View.GONE
        }

        // Only hot == 1 shows the marker. Any other value hides it.
        suggestion_fire.visibility = if (model.hot == 1) View.VISIBLE else View.GONE
    }
}

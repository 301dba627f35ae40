/*
 * Binds each short video to a preview grid cell: a Glide-loaded cover with a dark gray
 * placeholder, an optional state label and an optional view count.
 */
package com.ezen.ehshig.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.model.ShortVideoModel

class PreviewShortVideoAdapter : BaseQuickAdapter<ShortVideoModel, BaseMongolViewHolder>(R.layout.holder_preview_short_video) {
	override fun convert(helper: BaseMongolViewHolder, item: ShortVideoModel) {
		val coverView = helper.getView<ImageView>(R.id.coverView)
		Glide.with(coverView).load(item.photo).placeholder(R.color.colorGrayDark).into(coverView)

		// setGone receives true exactly when the state text or view count has something to show;
		// both branches set it, so recycled cells never keep another item's label.
		if (!item.stateText.isNullOrEmpty()) {
			helper.setText(R.id.stateTextLabel, item.stateText)
			helper.setGone(R.id.stateContainer, true)
		} else {
			helper.setGone(R.id.stateContainer, false)
		}

		if (item.viewCount == null) {
			helper.setGone(R.id.visitCountLabel, false)
		} else {
			helper.setText(R.id.visitCountLabel, item.viewCount.toString())
			helper.setGone(R.id.visitCountLabel, true)
		}
	}
}

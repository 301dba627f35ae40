/*
 * Shows each CardModel by loading item.img into image_view with Glide. The same dark gray color
 * appears as the placeholder, on error, and as the fallback when the source is null.
 */
package com.ezen.ehshig.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.ehshig.R
import com.ezen.ehshig.model.CardModel
import android.widget.ImageView

class CardAdapter : BaseEgshigQuickAdapter<CardModel, BaseMongolViewHolder>(R.layout.item_card) {
    override fun convert(helper: BaseMongolViewHolder, item: CardModel) {
        val options = RequestOptions().placeholder(R.color.colorGrayDark).error(R.color.colorGrayDark)
            .fallback(R.color.colorGrayDark)
        val imageView =helper.getView<ImageView>(R.id.image_view)
        Glide.with(imageView).load(item.img).apply(options).into(imageView)
    }
}

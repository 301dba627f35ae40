/*
 * Shows purchased cards in rows of a fixed 16:9 height based on screen width. Each card image
 * loads with a gray placeholder, and the gift flag together with each item's recipient decides
 * whether the cover is toggled. Taps on the item view are registered as child clicks.
 */
package com.ezen.ehshig.adapter

import android.view.ViewGroup
import com.aliyun.svideo.common.utils.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ItemDidBuyCardBinding
import com.ezen.ehshig.model.DidPayCardModel
import com.ezen.ehshig.util.getDp
import com.ezen.gallery.extend.gone

class DidBuyCardAdapter(private val gift: Boolean) : BaseEgshigQuickAdapter<DidPayCardModel, BaseMongolViewHolder>(R.layout.item_did_buy_card) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMongolViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType) as BaseMongolViewHolder
        // Multiplying before dividing keeps integer precision; e.g. a 1080 px screen with
        // getDp(20) at 60 px gives (1080 - 60) * 9 / 16 = 573.
        val h = (ScreenUtils.getWidth(parent.context) - getDp(20)) * 9 / 16
        baseViewHolder.itemView.layoutParams.height = h
        return baseViewHolder
    }

    override fun convert(holder: BaseMongolViewHolder, item: DidPayCardModel) {
        val binding = ItemDidBuyCardBinding.bind(holder.itemView)
        Glide.with(binding.imageView).load(item.img).apply(
                RequestOptions()
                        .placeholder(R.color.colorGrayDark)
                        .error(R.color.colorGrayDark)
                        .fallback(R.color.colorGrayDark)
        ).into(binding.imageView)
        // Hide the cover unless this is a non-gift card that was sent to another user
        binding.coverView.gone(gift.not() && item.touser.isNotEmpty())
        holder.addOnClickListener(R.id.item_view)
    }
}

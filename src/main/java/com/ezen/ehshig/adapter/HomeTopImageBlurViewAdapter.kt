/*
 * Binds a home-list entry into a card with its photo, a blurred copy of the photo as a backdrop
 * (glide-transformations blur with radius 25 and sampling 10), a title, an optional subtitle and a
 * more button.
 */
package com.ezen.ehshig.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeTopImageBlurBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.gallery.extend.gone
import jp.wasabeef.glide.transformations.BlurTransformation

/*
    模版 - 带遮罩图
 */
class HomeTopImageBlurViewAdapter(items: HomeListNewModel) : BaseHomeAdapter(R.layout.home_top_image_blur, 60, 220, items) {

    override fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel) {
        val view = HomeTopImageBlurBinding.bind(helper.itemView)
        Glide.with(view.iconImageView).load(itemModel.photos).into(view.iconImageView)
        view.titleLabel.text = itemModel.text?.trim() ?: ""
        // When msg is present, the title is held to one line to make room for the subtitle.
        // Otherwise the title may use two lines.
        val subTitle = itemModel.msg
        if (!subTitle.isNullOrEmpty()) {
            view.subtitleLabel.text = subTitle.trim()
            view.titleLabel.maxLines = 1
            view.subtitleLabel.gone(true)
        } else {
            view.subtitleLabel.gone(false)
            view.titleLabel.maxLines = 2
        }
        // The more button depends on a non-empty songid in the jump map. A missing map or key
        // falls back to an empty string, so the flag is false and no click is registered.
        if ((itemModel.jump?.get("songid") ?: "").isNotEmpty()) {
            view.moreImageView.gone(true)
            helper.addOnClickListener(R.id.more_image_view)
        } else {
            view.moreImageView.gone(false)
        }
        Glide.with(view.blurImageView).load(itemModel.photos).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 10))).into(view.blurImageView)
    }
}

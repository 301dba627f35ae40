/*
 * Binds one home-list entry into a card that shows the photo twice, plain and as a blurred
 * backdrop, along with a trimmed title and up to three option rows built from the entry's
 * subtexts. The class passes its layout, two numeric arguments and the list model to
 * BaseHomeAdapter, and convert fills each bound row.
 */
package com.ezen.ehshig.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeTopImageBlurHasOptionsBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.gallery.extend.invisible
import jp.wasabeef.glide.transformations.BlurTransformation

/*
    模版 - 带遮罩图 - 多个选择
 */
class HomeTopImageBlurHasOptionsViewAdapter(items: HomeListNewModel) : BaseHomeAdapter(R.layout.home_top_image_blur_has_options, 95, 285, items) {

    override fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel) {
        val view = HomeTopImageBlurHasOptionsBinding.bind(helper.itemView)
        Glide.with(view.iconImageView).load(itemModel.photos).into(view.iconImageView)
        view.titleLabel.text = itemModel.text?.trim() ?: ""
        Glide.with(view.blurImageView).load(itemModel.photos).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 10))).into(view.blurImageView)
        // Slots are read by index with getOrNull, so a null or short subtexts list gives null for
        // the missing slots instead of throwing. For example, two subtexts leave the third content
        // and jump null.
        val option1Content = itemModel.subtexts?.getOrNull(0)?.text
        val option2Content = itemModel.subtexts?.getOrNull(1)?.text
        val option3Content = itemModel.subtexts?.getOrNull(2)?.text
        val option1Value = itemModel.subtexts?.getOrNull(0)?.jump
        val option2Value = itemModel.subtexts?.getOrNull(1)?.jump
        val option3Value = itemModel.subtexts?.getOrNull(2)?.jump
        // Each container's flag depends only on whether its text is non-empty, not on whether a
        // jump exists.
        view.option1LabelContainer.invisible(!option1Content.isNullOrEmpty())
        view.option2LabelContainer.invisible(!option2Content.isNullOrEmpty())
        view.option3LabelContainer.invisible(!option3Content.isNullOrEmpty())
        // The middle-dot prefix is always written, so an absent option still reads as "· ".
        view.option1Label.text = "\u00b7 ${option1Content?.trim() ?: ""}"
        view.option2Label.text = "\u00b7 ${option2Content?.trim() ?: ""}"
        view.option3Label.text = "\u00b7 ${option3Content?.trim() ?: ""}"
        // Only an option with a non-null jump registers a child click, so an option with text but
        // no jump produces no click event.
        if (option1Value != null) {
            helper.addOnClickListener(R.id.option1_label_container)
        }
        if (option2Value != null) {
            helper.addOnClickListener(R.id.option2_label_container)
        }
        if (option3Value != null) {
            helper.addOnClickListener(R.id.option3_label_container)
        }
    }
}

/*
 * Binds a home-list entry into a basic card: the photo loaded with Glide, a trimmed title, an
 * optional subtitle from msg, and a more button that is active only for entries carrying a songid.
 */
package com.ezen.ehshig.adapter

import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeTopImageBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.gallery.extend.gone

/*
    模版 - 带图片
*/
class HomeTopImageViewAdapter(items: HomeListNewModel) : BaseHomeAdapter(R.layout.home_top_image, 60, 220, items) {

    override fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel) {
        val view = HomeTopImageBinding.bind(helper.itemView)
        Glide.with(view.iconImageView).load(itemModel.photos).into(view.iconImageView)
        view.titleLabel.text = itemModel.text?.trim() ?: ""
        val subTitle = itemModel.msg
        // The title's line limit follows the subtitle: one line when msg is non-empty, two when
        // msg is null or empty.
        if (!subTitle.isNullOrEmpty()) {
            view.subtitleLabel.text = subTitle.trim()
            view.titleLabel.maxLines = 1
            view.subtitleLabel.gone(true)
        } else {
            view.subtitleLabel.gone(false)
            view.titleLabel.maxLines = 2
        }
        // A click on the more view is registered only when jump holds a non-empty songid.
        if ((itemModel.jump?.get("songid") ?: "").isNotEmpty()) {
            view.moreImageView.gone(true)
            helper.addOnClickListener(R.id.more_image_view)
        } else {
            view.moreImageView.gone(false)
        }
    }
}

/*
 * Binds a home-list entry like the plain image card: photo, title, optional subtitle from msg and
 * a more button gated on songid. It also adds a badge image chosen from the entry's tag string.
 */
package com.ezen.ehshig.adapter

import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeTopImageHasSpaceBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible

/*
    模版 - 带标签
 */
class HomeTopImageHasSpaceViewAdapter(items: HomeListNewModel) : BaseHomeAdapter(R.layout.home_top_image_has_space, 60, 220, items) {

    override fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel) {
        val view = HomeTopImageHasSpaceBinding.bind(helper.itemView)
        Glide.with(view.iconImageView).load(itemModel.photos).into(view.iconImageView)
        view.titleLabel.text = itemModel.text?.trim() ?: ""
        // A non-empty msg fills the subtitle and caps the title at one line. A null or empty msg
        // gives the title two lines.
        val subTitle = itemModel.msg
        if (!subTitle.isNullOrEmpty()) {
            view.subtitleLabel.text = subTitle.trim()
            view.titleLabel.maxLines = 1
            view.subtitleLabel.gone(true)
        } else {
            view.subtitleLabel.gone(false)
            view.titleLabel.maxLines = 2
        }
        if ((itemModel.jump?.get("songid") ?: "").isNotEmpty()) {
            view.moreImageView.gone(true)
            helper.addOnClickListener(R.id.more_image_view)
        } else {
            view.moreImageView.gone(false)
        }
        // Only the strings "1", "2" and "3" map to a badge drawable. Any other value, including
        // null, yields null, so tag "4" hides the badge.
        val tagResID = when (itemModel.tag) {
            "1" -> {
                R.drawable.tag_1
            }
            "2" -> {
                R.drawable.tag_2
            }
            "3" -> {
                R.drawable.tag_3
            }
            else -> {
                null
            }
        }
        // Both branches set the badge's visibility explicitly, so a recycled row that showed a
        // badge drops it when the new entry has no known tag.
        if (tagResID != null) {
            view.tagImageView.setImageResource(tagResID)
            view.tagImageView.visible()
        } else {
            view.tagImageView.gone()
        }
    }
}

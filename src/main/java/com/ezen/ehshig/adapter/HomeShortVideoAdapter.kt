/*
 * Binds a short-video card of fixed size 130 by 155: a cover image, the author avatar, and a play
 * count whose container flag is true only when the count has content.
 */
package com.ezen.ehshig.adapter

import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeShortItemBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.gallery.extend.gone

class HomeShortVideoAdapter(homeModel: HomeListNewModel) : BaseHomeAdapter(R.layout.home_short_item, 130, 155, homeModel) {


    override fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel) {
        val binding = HomeShortItemBinding.bind(helper.itemView)
        Glide.with(binding.iconImageView).load(itemModel.photos).into(binding.iconImageView)
        // A null count shows as empty text.
        binding.countLabel.text = itemModel.count.orEmpty()
        Glide.with(binding.userImageView).load(itemModel.userphotos).into(binding.userImageView)
        binding.playCountContainer.gone(!itemModel.count.isNullOrEmpty())

    }
}

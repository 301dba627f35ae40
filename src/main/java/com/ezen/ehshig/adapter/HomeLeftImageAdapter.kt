/*
 * Home section row that loads each HomeDataModel photo and shows its trimmed title, or an empty
 * string when the title is null. It uses the same home_left_image layout and sizes as
 * HomeLeftCircleImageAdapter, but without rounding or re-laying out the title.
 */
package com.ezen.ehshig.adapter

import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeLeftImageBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.gallery.extend.gone

class HomeLeftImageAdapter(homeModel: HomeListNewModel) :
    BaseHomeAdapter(R.layout.home_left_image,130,100,homeModel) {

    override fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel) {
        HomeLeftImageBinding.bind(helper.itemView).apply {
            Glide.with(iconImageView).load(itemModel.photos).into(iconImageView)

            titleLabel.text = itemModel.text?.trim()?:""
            titleLabel.gone(!itemModel.text.isNullOrEmpty())
        }
    }

}

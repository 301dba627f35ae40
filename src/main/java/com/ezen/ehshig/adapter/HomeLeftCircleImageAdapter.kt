/*
 * Home section row with a rounded image beside a title, built on BaseHomeAdapter with the sizes
 * 130 and 100. Each bind makes the title wrap its content and centre vertically in its
 * ConstraintLayout parent. It then rounds the image by half the adapter's height, loads the photo,
 * and passes whether the text is present to gone.
 */
package com.ezen.ehshig.adapter

import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeLeftImageBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.gallery.extend.gone

class HomeLeftCircleImageAdapter(homeModel: HomeListNewModel) :
    BaseHomeAdapter(R.layout.home_left_image,130,100,homeModel) {

    override fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel) {
        HomeLeftImageBinding.bind(helper.itemView).apply {
            titleLabel.layoutParams.apply {
                // The cast assumes the title sits directly in a ConstraintLayout; any other parent
                // would throw here.
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                (this as ConstraintLayout.LayoutParams).apply {
                    topToTop =ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom =ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            iconImageView.apply {
                // Using half the height as the radius on both axes makes a square image appear
                // circular.
                setRoundWidth(this@HomeLeftCircleImageAdapter.height/2)
                setRoundHeight(this@HomeLeftCircleImageAdapter.height/2)
            }
            Glide.with(iconImageView).load(itemModel.photos).into(iconImageView)

            titleLabel.text = itemModel.text?.trim()?:""
            titleLabel.gone(!itemModel.text.isNullOrEmpty())
        }
    }

}

/*
 * Lists users under one header, each with a photo and a name. setUserList wraps FriendInfoModel
 * entries as section models behind the header and replaces the adapter data. convert binds each
 * user and convertHead binds the header text, hiding the more icon with setGone(..., false). A tap
 * on an entry's background view reaches the host through the item-child click listener.
 */
package com.ezen.ehshig.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.model.FriendInfoModel

class RecommendSongUserAdapter(private val context: Context) :
    BaseSectionQuickAdapter<FriendSectionModel, BaseMongolViewHolder>(R.layout.recommend_user_item ,
        R.layout.home_section_header, null) {

    fun setUserList(songs: List<FriendInfoModel> , header : String) {
        val mUserList = songs.map {
            FriendSectionModel(it)
        }
        val mHeader = FriendSectionModel(true, header)
        // The header always sits at adapter position 0, so users start at position 1. An empty
        // list shows the header alone.
        setNewData(listOf(mHeader) + mUserList)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseMongolViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        if (viewType != SECTION_HEADER_VIEW){

        }
        return viewHolder
    }

    override fun convert(helper: BaseMongolViewHolder, data: FriendSectionModel) {
        // The gray color covers three cases: loading, a failed load, and a null photos value.
        val requestOptions = RequestOptions()
            .placeholder(R.color.colorGrayDark)
            .error(R.color.colorGrayDark)
            .fallback(R.color.colorGrayDark)
        val item = data.t
        val imageView = helper.getView<ImageView>(R.id.recommend_user_item_img)
        Glide
            .with(context)
            .load(item.photos)
            .apply(requestOptions)
            .into(imageView)
        helper.setText(R.id.recommend_user_item_txt, item.name)
            .addOnClickListener(R.id.recommend_user_item_bg)
    }

    override fun convertHead(helper: BaseMongolViewHolder, item: FriendSectionModel) {
        helper.setText(R.id.title_label , item.header)
        helper.setGone(R.id.more_image_view , false)
    }
}

/*
 * Shows album tiles under one title header in a section list. setAlbumList wraps the albums and
 * the header text in section models and replaces the adapter data. The library then sizes each
 * holder in onCreateDefViewHolder and binds it in convert or convertHead. A tap on an album image
 * goes to the host through the item-child click listener, keyed by icon_image_view.
 */
package com.ezen.ehshig.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.util.DensityUtil

class RecommendSongAlbumAdapter(private val context: Context) :
    BaseSectionQuickAdapter<AlbumSectionModel, BaseMongolViewHolder>(R.layout.home_square_image , R.layout.home_section_header, null) {

    /**
     * Replaces all data with one header followed by one tile per album, in list order. An empty
     * list leaves only the header.
     */
    fun setAlbumList(albumModels: List<AlbumModel> , header : String){
        val mAlbumList = albumModels.map {
            AlbumSectionModel(it)
        }
        val mHeader = AlbumSectionModel(true, header)
        setNewData( listOf(mHeader) + mAlbumList)
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseMongolViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        // The tile edge is half the screen width minus dip2px(context, 50f). The header takes this
        // as its height so it matches the tile row, and each tile gets it as both width and
        // height, so tiles are square.
        val width = DensityUtil.screenWidth(context)/2 - DensityUtil.dip2px(context, 50f)
        if (viewType == SECTION_HEADER_VIEW){
            viewHolder.itemView.layoutParams.height = width
        }else{
            viewHolder.itemView.layoutParams.width = width
            viewHolder.itemView.layoutParams.height = width
        }
        return viewHolder
    }

    override fun convert(helper: BaseMongolViewHolder, data: AlbumSectionModel) {
        // The same gray color is shown while the image loads, when loading fails, and when photos
        // is null.
        val requestOptions = RequestOptions()
            .placeholder(R.color.colorGrayDark)
            .error(R.color.colorGrayDark)
            .fallback(R.color.colorGrayDark)
        val item = data.t
        val imageView = helper.getView<ImageView>(R.id.icon_image_view)
        Glide
            .with(context)
            .load(item.photos)
            .apply(requestOptions)
            .into(imageView)

        helper.setText(R.id.title_label, item.name)
            .addOnClickListener(R.id.icon_image_view)
    }

    override fun convertHead(helper: BaseMongolViewHolder, item: AlbumSectionModel) {
        helper.setText(R.id.title_label , item.header)
        helper.setGone(R.id.more_image_view , false)
    }
}

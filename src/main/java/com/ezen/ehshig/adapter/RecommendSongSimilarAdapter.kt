/*
 * Shows songs under a single header, each with a cover image, its name and its sn text.
 * setSongList turns the songs into section models behind the header and replaces the adapter data.
 * The library then sizes holders in onCreateDefViewHolder and binds them in convert or
 * convertHead. Taps on the card and on the more icon both go through the item-child click
 * listener, so the host tells them apart by view id.
 */
package com.ezen.ehshig.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.DensityUtil

class RecommendSongSimilarAdapter(private val context: Context) :
    BaseSectionQuickAdapter<SimilarSectionModel, BaseMongolViewHolder>(R.layout.home_top_image, R.layout.home_section_header, null) {


    fun setSongList(songs: List<SongModel> , header : String) {
        val mSongList = songs.map {
            SimilarSectionModel(it)
        }
        val mHeader = SimilarSectionModel(true, header)
        // The header is always first, so the songs start at adapter position 1.
        setNewData(listOf(mHeader) + mSongList)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseMongolViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        // Only song items get a fixed width of dip2px(context, 60f). The header keeps the width
        // set in its layout.
        if (viewType != SECTION_HEADER_VIEW){
            viewHolder.itemView.layoutParams.width = DensityUtil.dip2px(context, 60f)
        }
        return viewHolder
    }


    override fun convert(helper: BaseMongolViewHolder, data: SimilarSectionModel) {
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
            .setText(R.id.subtitle_label, item.sn)
            .addOnClickListener(R.id.card_view)
            .addOnClickListener(R.id.more_image_view)
    }

    override fun convertHead(helper: BaseMongolViewHolder, item: SimilarSectionModel) {
        helper.setText(R.id.title_label , item.header)
        helper.setGone(R.id.more_image_view , false)
    }
}

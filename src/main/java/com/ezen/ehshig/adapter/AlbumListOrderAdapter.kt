/*
 * Binds albums into a draggable list that reuses the mine row layout. Each row loads the album
 * cover with a gray placeholder and shows the album's name and resume.
 */
package com.ezen.ehshig.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.ezen.base.util.dp2px
import com.ezen.ehshig.R
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.gallery.extend.gone

class AlbumListOrderAdapter(albums: List<AlbumModel>): BaseItemDraggableAdapter<AlbumModel, BaseMongolViewHolder>(R.layout.holder_mine, albums) {

	override fun convert(holder: BaseMongolViewHolder, model: AlbumModel) {
		val iconView: ImageView = holder.getView(R.id.icon_view)
		Glide.with(iconView).load(model.photos).placeholder(R.color.colorGrayBG).into(iconView)

		holder.setText(R.id.title_label, model.name)
		holder.setText(R.id.subtitle_label, model.resume)
		// Whether the subtitle shows depends on the resume text being non-empty.
		holder.getView<View>(R.id.subtitle_label).gone(model.resume.isNotEmpty())
		// Every row gets 5dp padding on each side and has its trailing view hidden.
		val padding = mContext.dp2px(5F)
		holder.itemView.setPadding(padding, padding, padding, padding)
		holder.setGone(R.id.trailing, true)
	}
}

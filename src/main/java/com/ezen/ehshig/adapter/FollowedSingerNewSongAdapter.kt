/*
 * Renders SongModel entries in a mixed list: items whose type is "date" become divider rows and
 * all others become song rows, each with its own layout. The view type chosen in
 * getDefItemViewType is read back in convertItem to pick the binding branch. Song rows load a
 * cover image, show name and sn, get a 5 dp left margin and register item clicks.
 */
package com.ezen.ehshig.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.getDp

class FollowedSingerNewSongAdapter(pageFrom: PlaySongData) : BaseSongAdapter(0, emptyList(), pageFrom) {
    private val typeDate = 0x2712
    private val typeSong = 0x2713

    override fun getDefItemViewType(position: Int): Int {
        // With no item at this position the base adapter's view type is used, and convertItem
        // binds nothing for it.
        val item = getItem(position) ?: return super.getDefItemViewType(position)
        return if (item.type == "date") typeDate else typeSong
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseMongolViewHolder {
        return if (viewType == typeDate)
            createBaseViewHolder(parent, R.layout.guest_book_line_item)
        else if (viewType == typeSong)
            createBaseViewHolder(parent, R.layout.guest_book_song_item)
        else super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convertItem(helper: BaseMongolViewHolder, item: SongModel) {
        val viewType = helper.itemViewType
        if (viewType == typeDate) {
            helper.setText(R.id.guest_book_line_text, item.name)
            helper.setTextColor(R.id.guest_book_line_text, mContext.getColor(R.color.appText))
        } else if (viewType == typeSong) {
            val imageView = helper.getView<ImageView>(R.id.guest_book_song_img)
            Glide.with(imageView).load(item.photos).placeholder(R.color.colorGrayDark).into(imageView)
            helper.setText(R.id.guest_book_song_text, item.name)
            helper.setText(R.id.guest_book_song_msg, item.sn)
            // Assumes the row's layout params are MarginLayoutParams; the cast throws otherwise.
            helper.itemView.layoutParams.let {
                (it as ViewGroup.MarginLayoutParams).leftMargin = getDp(5)
            }
            helper.addOnClickListener(R.id.guest_book_song_item)
        }
    }
}

/*
 * Binds album rows into a grouped list in which consecutive albums with the same sectionIndex form
 * one group. For each row, convert compares the previous and next entries in data to decide
 * whether the row opens a group (showing the header and possibly the add-album entry) and whether
 * it closes one (adjusting background and right padding).
 */
package com.ezen.ehshig.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HolderMineBinding
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.util.dp
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.setMargin

class MineAdapter : BaseQuickAdapter<AlbumModel, BaseMongolViewHolder>(R.layout.holder_mine, null) {

    var visibleAddAlbumIfNeed = true

    override fun convert(holder: BaseMongolViewHolder, model: AlbumModel) {
        val view = HolderMineBinding.bind(holder.itemView)
        Glide.with(view.iconView).load(model.photos).placeholder(R.color.colorGrayBG).into(view.iconView)
        view.titleLabel.text = model.name
        view.subtitleLabel.text = model.resume
        view.subtitleLabel.gone(model.resume.isNotEmpty())

        view.contentContainer.setPadding(5.dp, 10.dp, 5.dp, 10.dp)
        // The position comes from indexOf, which returns the first equal element. A model that is
        // not found gives -1, and all group styling and click setup is skipped.
        val position = data.indexOf(model)
        if (position >= 0 && position < data.size) {
            val lastModel = data.getOrNull(position - 1)
            val nextModel = data.getOrNull(position + 1)

            // A row opens a group when there is no previous row or the previous row has another
            // sectionIndex. At position 0, lastModel is null, so the header branch is always
            // taken.
            if (!equalSection(lastModel, model)) {
                view.sectionTitleLabel.text = model.sectionTitle
                // The add-album entry is offered only on the header of sectionType 0, and only
                // while visibleAddAlbumIfNeed is true.
                val shouldVisibleAddAlbumEntry = visibleAddAlbumIfNeed && model.sectionType == 0
                view.addAlbumView.gone(shouldVisibleAddAlbumEntry)
                view.sectionHeader.gone(true)
                view.root.setMargin(2.dp)
            } else {
                view.sectionHeader.gone(false)
                view.root.setMargin(0)
            }
            if (!equalSection(nextModel, model)) {
                // Only the final row of the whole list gets the rounded background. A group that
                // ends mid-list stays plain white.
                if (position == data.size - 1) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_right_round_white_bg_no_stroke)
                } else {
                    holder.itemView.setBackgroundResource(R.color.white)
                }
                holder.itemView.setPadding(holder.itemView.paddingLeft, holder.itemView.paddingTop, 5.dp, holder.itemView.paddingBottom)
            } else {
                holder.itemView.setBackgroundResource(R.color.white)
                holder.itemView.setPadding(holder.itemView.paddingLeft, holder.itemView.paddingTop, 0.dp, holder.itemView.paddingBottom)
            }

            holder.itemView.tag = model.sectionIndex
            holder.addOnClickListener(R.id.content_container, R.id.add_album_view)
            holder.addOnLongClickListener(R.id.content_container)
        }
    }

    // 相同分组
    private fun equalSection(previous: AlbumModel?, model: AlbumModel): Boolean {
        // A null neighbour counts as a different section, which is how the first and last rows
        // become group boundaries.
        return previous != null && previous.sectionIndex == model.sectionIndex
    }
}

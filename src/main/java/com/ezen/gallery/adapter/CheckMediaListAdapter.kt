/*
 * Lists checked media. A row's uncheck button calls mediaUnChecked on the view model, and a tap on
 * the row goes to the optional onCheckMediaClickListener. Rows match when both id and contentUri
 * are equal, and are unchanged when the whole InternalMedia is equal.
 */
package com.ezen.gallery.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ezen.gallery.bean.InternalMedia
import com.ezen.gallery.holder.CheckMediaHolder
import com.ezen.gallery.viewmodel.MediaListViewModel

class CheckMediaListAdapter(
    private val fragment: Fragment, private val viewModel: MediaListViewModel
) : ListAdapter<InternalMedia, CheckMediaHolder>(
    object : DiffUtil.ItemCallback<InternalMedia>() {
        override fun areItemsTheSame(oldItem: InternalMedia, newItem: InternalMedia): Boolean {
            return oldItem.id == newItem.id && oldItem.contentUri == newItem.contentUri
        }

        override fun areContentsTheSame(oldItem: InternalMedia, newItem: InternalMedia): Boolean {
            return oldItem == newItem
        }
    }) {
    // Read at click time; while it is null, row taps do nothing.
    var onCheckMediaClickListener: OnCheckMediaClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckMediaHolder {
        val holder = CheckMediaHolder(parent)
        // Set once per holder rather than on every bind, so the item is looked up from the
        // position at click time; NO_POSITION, as during removal, skips the callback.
        holder.itemView.setOnClickListener {
            onCheckMediaClickListener?.let {
                // Resolve the item currently shown by this holder
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    it.onCheckMediaClick(holder, getItem(position))
                }
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: CheckMediaHolder, position: Int) {
        val media = getItem(position)
        holder.bind(fragment, media)
        // Replaced on every bind so it unchecks the media now shown, not one left from a recycled
        // row.
        holder.itemBinding.uncheckButton.setOnClickListener {
            viewModel.mediaUnChecked(media)
        }
    }

    fun interface OnCheckMediaClickListener {
        fun onCheckMediaClick(holder: CheckMediaHolder, media: InternalMedia)
    }
}

/*
 * Shows media rows that follow the view model's checkedMedias: each bound holder observes it with
 * the fragment's view lifecycle and stops observing when recycled. Clicks on the checkbox and on
 * the row are passed to the optional listener, and perItemSize goes to each new holder. Identity
 * and content checks match those in CheckMediaListAdapter.
 */
package com.ezen.gallery.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ezen.gallery.bean.InternalMedia
import com.ezen.gallery.holder.MediaSmallHolder
import com.ezen.gallery.viewmodel.MediaListViewModel

class MediaListAdapter(
    private val fragment: Fragment,
    private val viewModel: MediaListViewModel,
    private val perItemSize: Int? = null,
    private val listener: MediaAdapterListener? = null
) : ListAdapter<InternalMedia, MediaSmallHolder>(
    object : DiffUtil.ItemCallback<InternalMedia>() {
        override fun areItemsTheSame(oldItem: InternalMedia, newItem: InternalMedia): Boolean {
            return oldItem.id == newItem.id && oldItem.contentUri == newItem.contentUri
        }

        override fun areContentsTheSame(oldItem: InternalMedia, newItem: InternalMedia): Boolean {
            return oldItem == newItem
        }
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaSmallHolder {
        return MediaSmallHolder(parent, perItemSize)
    }

    override fun onBindViewHolder(holder: MediaSmallHolder, position: Int) {
        val media = getItem(position)
        holder.bind(media, fragment)
        holder.itemBinding.checkbox.setOnClickListener {
            listener?.onCheckBoxClick(holder)
        }
        holder.itemView.setOnClickListener {
            listener?.onHolderClick(holder)
        }
        // The checkbox is reset to unchecked on every bind so a recycled holder does not keep its
        // previous check.
        holder.itemBinding.checkbox.setChecked(false, false)
        // Removing first keeps the observer from being added twice when a holder is rebound
        // without being recycled.
        viewModel.checkedMedias.removeObserver(holder.checkMediaObserver)
        viewModel.checkedMedias.observe(fragment.viewLifecycleOwner, holder.checkMediaObserver)
    }

    override fun onViewRecycled(holder: MediaSmallHolder) {
        viewModel.checkedMedias.removeObserver(holder.checkMediaObserver)
    }
}

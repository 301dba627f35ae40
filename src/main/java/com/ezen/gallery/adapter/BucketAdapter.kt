/*
 * Shows buckets as text rows and reports taps through Listener. DiffUtil treats two buckets as the
 * same row when their ids match, and redraws a row when the buckets differ by equals.
 */
package com.ezen.gallery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ezen.gallery.data.Bucket
import com.ezen.gallery.holder.TextHolder

class BucketAdapter(private val listener: Listener) :
    ListAdapter<Bucket, TextHolder>(object : DiffUtil.ItemCallback<Bucket>() {
        override fun areItemsTheSame(oldItem: Bucket, newItem: Bucket): Boolean {
            return oldItem.ids == newItem.ids
        }

        override fun areContentsTheSame(oldItem: Bucket, newItem: Bucket): Boolean {
            return oldItem == newItem
        }
    }) {
    interface Listener {
        fun onBucketClick(bucket: Bucket)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        return TextHolder(parent)
    }

    override fun onBindViewHolder(holder: TextHolder, position: Int) {
        val bucket = getItem(position)
        // The row text is the bucket's toString, and the click lambda captures this bound bucket,
        // so rebinding replaces it.
        holder.setData(bucket.toString())
        holder.itemView.setOnClickListener {
            listener.onBucketClick(bucket)
        }
    }
}

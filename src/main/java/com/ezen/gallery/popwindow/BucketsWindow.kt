/*
 * Popup that lists media buckets from MediaListViewModel. Picking a bucket filters the view
 * model's media by that bucket and closes the popup. The inflated layout root is cast to
 * RecyclerView, so it must be one.
 */
package com.ezen.gallery.popwindow

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ezen.gallery.adapter.BucketAdapter
import com.ezen.gallery.data.Bucket
import com.ezen.gallery.databinding.WindowMediaBucketsBinding
import com.ezen.gallery.viewmodel.MediaListViewModel

class BucketsWindow(
    context: Context,
    width: Int,
    height: Int,
    private val viewModel: MediaListViewModel
) : PopupWindow(
    WindowMediaBucketsBinding.inflate(LayoutInflater.from(context)).root,
    width, height
), BucketAdapter.Listener {

    private val adapter = BucketAdapter(this)

    init {
        (contentView as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        // observeForever takes no lifecycle owner, so list updates reach the adapter even while
        // the popup is hidden.
        viewModel.buckets.observeForever { list -> adapter.submitList(list) }
    }

    override fun onBucketClick(bucket: Bucket) {
        viewModel.filter(bucket)
        dismiss()
    }

}

/*
 * Renders one gallery grid cell with a Glide thumbnail, a label for GIFs and videos, and a
 * numbered check state. bind must run before checkMediaObserver gets a list, because the observer
 * reads the lateinit media and throws if it is unset. The observer shows the item's 1-based
 * position in the selection list, so the number on the checkbox follows selection order.
 */
package com.ezen.gallery.holder

import android.content.ContentUris
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ezen.gallery.bean.InternalMedia
import com.ezen.gallery.databinding.HolderGalleryMediaSmallBinding
import com.ezen.gallery.util.DateTimeFormatter

class MediaSmallHolder(
    parent: ViewGroup,
    private val size: Int? = null,
    val itemBinding: HolderGalleryMediaSmallBinding = HolderGalleryMediaSmallBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(itemBinding.root) {
    private lateinit var media: InternalMedia

    val checkMediaObserver =
        Observer<List<InternalMedia>> { list ->
            val index = list.indexOf(media) + 1 // 方便要表示大小，所以当前索引需要加1
            // Zero means indexOf returned -1, so the item is not selected. An item third in the
            // list gets index 3 and a dimmed cover.
            if (index > 0) {
                itemBinding.checkedCoverView.background = ColorDrawable(Color.parseColor("#99000000"))
                itemBinding.checkbox.setText(index.toString())
                itemBinding.checkbox.setChecked(true, true)
            } else {
                itemBinding.checkedCoverView.background = null
                itemBinding.checkbox.setText(null)
                itemBinding.checkbox.setChecked(false, true)
            }
        }

    fun bind(media: InternalMedia, fragment: Fragment) {
        this.media = media

        // GIFs get a fixed "gif" label, videos show their formatted duration, and other images
        // hide the label.
        if (media.mineType.startsWith("image/gif") || media.mineType.startsWith("video")) {
            itemBinding.durationLabel.visibility = View.VISIBLE
            itemBinding.durationLabel.text = if (media.mineType.startsWith("image/gif")) "gif"
            else DateTimeFormatter.getDurationFormat(media.duration)


        } else {
            itemBinding.durationLabel.visibility = View.GONE
        }

        val uri = ContentUris.withAppendedId(media.contentUri, media.id)
        var builder = Glide.with(fragment).load(uri)
        // When a size is given, Glide decodes the image to that size for both width and height.
        // Otherwise it sizes the image to the target view.
        builder = if (size != null) {
            builder.override(size)
        } else {
            builder
        }
        builder.into(itemBinding.photoView)
    }
}

/*
 * Shows one selected media item as a rounded thumbnail in a RecyclerView row, loaded by Glide from
 * the item's content Uri. The holder inflates its own binding unless one is passed in. The
 * fragment passed to bind must be attached, because the corner radius is read through
 * requireContext.
 */
package com.ezen.gallery.holder

import android.annotation.SuppressLint
import android.content.ContentUris
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ezen.base.util.dp2px
import com.ezen.gallery.bean.InternalMedia
import com.ezen.gallery.databinding.HolderCheckedMediaBinding

@SuppressLint("CheckResult")
class CheckMediaHolder(
    parent: ViewGroup,
    val itemBinding: HolderCheckedMediaBinding = HolderCheckedMediaBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(itemBinding.root) {

    @SuppressLint("CheckResult")
    fun bind(fragment: Fragment, media: InternalMedia) {
        // Builds the item Uri by appending the media id to its collection content Uri.
        val uri = ContentUris.withAppendedId(media.contentUri, media.id)
        val options = RequestOptions()
            .transform(RoundedCorners(fragment.requireContext().dp2px(5f)))

        // Glide center-crops first and then rounds the corners by 5 dp, so the rounding fits the
        // cropped bitmap.
        Glide.with(fragment).load(uri)
            .apply(
                options.transform(
                    CenterCrop(),
                    RoundedCorners(fragment.requireContext().dp2px(5f))
                )
            )
            .into(itemBinding.mediaImageView)
    }
}

/*
 * Binds each GuestBookModel to a holder_guest row. It joins the trimmed message and a " · date"
 * suffix into one styled string, sets the like state and count, and shows the song name, singer
 * and cover. It also registers child click and long-click ids, so the base adapter's listeners
 * report taps on the icon, the row and the like button.
 */
package com.ezen.ehshig.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HolderGuestBinding
import com.ezen.ehshig.model.GuestBookModel

class GuestMessageAdapter : BaseQuickAdapter<GuestBookModel, BaseMongolViewHolder>(R.layout.holder_guest) {
    override fun convert(holder: BaseMongolViewHolder, guest: GuestBookModel) {
        holder.apply {
            HolderGuestBinding.bind(itemView).apply {
                val dateTxt = " · ${guest.date}"
                // The suffix start is found with indexOf, which returns the first match. If the
                // trimmed text itself contains the same " · date" sequence, the spans begin there
                // instead of at the end.
                val dateStart = ("${guest.text.trim()}${dateTxt}").indexOf(dateTxt)
                val spanString = SpannableString("${guest.text.trim()}${dateTxt}").apply {
                    // Both spans cover the same range, so the date is drawn in the hint colour at
                    // 80% size. For text "Hi" and a five-character date, dateTxt has 8 characters
                    // and the spans run from 2 to 10.
                    setSpan(
                        ForegroundColorSpan(mContext.getColor(R.color.textHint)),
                        dateStart,
                        dateStart + dateTxt.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        RelativeSizeSpan(0.8f),
                        dateStart,
                        dateStart + dateTxt.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                textLabel.text = spanString

                // Only islike == 1 counts as liked. The button and the count label share the
                // selected state, so both switch their look together.
                likeBtn.isSelected = guest.islike == 1
                likeCountLabel.text = guest.likecount
                likeCountLabel.isSelected = guest.islike == 1

                titleLabel.text = guest.songname
                subtitleLabel.text = guest.singername
                Glide.with(iconView).load(guest.songimg).into(iconView)

                addOnClickListener(
                    R.id.icon_view,
                    R.id.item_container,
                    R.id.like_btn
                )
                // Only item_container reports long clicks; the icon and like button report plain
                // clicks alone.
                addOnLongClickListener(R.id.item_container)
            }
        }
    }
}

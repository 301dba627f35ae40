/*
 * Binds guest-book replies to guest_book_text_item rows: avatar, date, like count and state, a
 * message body with an open button, and a name line. In the name line, each user name is a link
 * that opens FriendActivity. The background, avatar, like button and open button are registered as
 * child clicks. Each carries a tag (the model, userid or id) that the click handler can read back.
 * textState decides whether the full text or miniText is shown.
 */
package com.ezen.ehshig.adapter

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.FriendActivity
import com.ezen.ehshig.model.GuestBookModel
import com.ezen.ehshig.view.PageMor

import net.studymongolian.mongollibrary.MongolTextView

class GuestReplayAdapter :
    BaseQuickAdapter<GuestBookModel, BaseMongolViewHolder>(R.layout.guest_book_text_item) {
    override fun convert(helper: BaseMongolViewHolder, guest: GuestBookModel) {
        // The background tag holds the whole model, so a click or long-click handler can reach the
        // reply without looking it up by position.
        helper.addOnClickListener(R.id.guest_book_text_bg).addOnLongClickListener(R.id.guest_book_text_bg).setTag(
            R.id.guest_book_text_bg,
            guest
        )
        // The same grey colour is shown while loading, on error and for a null image url.
        val userOp = RequestOptions().placeholder(R.color.colorGrayDark)
            .error(R.color.colorGrayDark).fallback(R.color.colorGrayDark)
        val guest_book_text_img =
            helper.getView<ImageView>(R.id.guest_book_text_img)
        Glide.with(HomeApplication.getInstance())
            .load(guest.userimg).apply(userOp).into(guest_book_text_img)
        val userName = guest.username ?: ""
        val toUserName = guest.tousername
        // A null username is shown as empty. With a non-empty tousername the label reads "user @
        // touser".
        val nameString: String = if (TextUtils.isEmpty(toUserName)) userName!! else {
            "$userName @ $toUserName"
        }
        // Any non-zero islike marks the like count and, below, the like button as selected.
        helper.setText(
            R.id.guest_book_date_text,
            guest.data
        )
            .addOnClickListener(R.id.guest_book_text_img_bg)
            .setTag(R.id.guest_book_text_img_bg, guest.userid)
            .setText(R.id.guest_book_like_num, guest.likecount)
            .getView<MongolTextView>(R.id.guest_book_like_num).isSelected =
            guest.islike != 0
        val guestBtn = helper.getView<View>(R.id.guest_book_like_btn)
        guestBtn.isSelected = guest.islike != 0
        guestBtn.tag = guest.id
        helper.addOnClickListener(R.id.guest_book_like_btn)
        val textview = helper.getView<MongolTextView>(R.id.guest_book_text_text)
        textview.isEnabled = false
        val btn = helper.getView<PageMor>(R.id.guest_book_text_open)
        btn.tag = guest.id
        helper.addOnClickListener(R.id.guest_book_text_open)
        // A textState of 0 shows the full text and hides the button. A value of 1 shows miniText
        // with the open label. Any other value shows the full text with the contracts label.
        when (guest.textState) {
            0 -> {
                btn.visibility = View.GONE
                textview.text = guest.text
            }
            1 -> {
                btn.visibility = View.VISIBLE
                btn.text = mContext.getText(R.string.open_guest)
                textview.text = guest.miniText
            }
            else -> {
                btn.visibility = View.VISIBLE
                btn.text = mContext.getText(R.string.contracts_guest)
                textview.text = guest.text
            }
        }
        val span = SpannableString(nameString)
        val textView = helper.getView<MongolTextView>(R.id.guest_book_user_text)
        // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The first link covers exactly the userName characters, from 0 to its length. Its draw
        // state keeps the link colour but drops the underline.
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val extras = Bundle()
                extras.putString("userid", guest.userid)
                val intent = Intent(mContext, FriendActivity::class.java)
                intent.putExtras(extras)
                // The profile opens from the current top activity, with the clicked user's id
                // passed under the "userid" extra.
                ActivityUtils.getTopActivity().startActivity(intent)
            }
        }, 0, userName!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (!TextUtils.isEmpty(toUserName)) {
            // The offset 3 skips the " @ " separator. For userName "ab" and toUserName "cd" the
            // label is "ab @ cd", start is 5 and the second link spans 5 to 7.
            val start = userName.length + 3
            span.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val extras = Bundle()
                    // This link passes touserid, so it opens the addressed user rather than the
                    // author.
                    extras.putString("userid", guest.touserid)
                    val intent = Intent(mContext, FriendActivity::class.java)
                    intent.putExtras(extras)
                    ActivityUtils.getTopActivity().startActivity(intent)
                }
            }, start, start + toUserName!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        textView.text = span
    }

}

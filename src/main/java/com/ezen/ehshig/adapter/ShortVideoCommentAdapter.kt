/*
 * Binds short video comments into the guest book row layout: avatar, name line with an optional
 * reply target, date, text and like state. Clicks on the background, the avatar area and the like
 * view, plus long clicks on the background, are registered on each holder.
 */
package com.ezen.ehshig.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.model.ShortVideoCommentModel
import com.ezen.ehshig.util.toBool

class ShortVideoCommentAdapter : BaseQuickAdapter<ShortVideoCommentModel, BaseMongolViewHolder>(R.layout.guest_book_text_item) {
	/**
	 * Payloads are ignored and the row is fully rebound.
	 */
	override fun convertPayloads(helper: BaseMongolViewHolder, item: ShortVideoCommentModel, payloads: List<Any>) {
		convert(helper, item)
	}

	override fun convert(helper: BaseMongolViewHolder, item: ShortVideoCommentModel) {
		val options = RequestOptions()
			.placeholder(R.color.colorGrayDark)//加载成功之前占位图
			.error(R.color.colorGrayDark)//加载错误之后的错位图
			.fallback(R.color.colorGrayDark)

		helper.getView<ImageView>(R.id.guest_book_text_img).run {
			// Loads through the application instance rather than the view, so the request is not
			// bound to this view's lifecycle; the gray color covers loading, failure and a null
			// image URL.
			Glide.with(HomeApplication.getInstance())
				.load(item.userImage)
				.apply(options)
				.into(this)
		}

		item.reUsername.let { reUsername ->
			if (!reUsername.isNullOrEmpty()) {
				helper.setText(R.id.guest_book_user_text, "${item.username.trim()} @ ${reUsername.trim()}")
			} else {
				helper.setText(R.id.guest_book_user_text, item.username)
			}
		}

		helper.setText(R.id.guest_book_date_text, item.date)

		helper.setText(R.id.guest_book_text_text, item.text)

		helper.setGone(R.id.guest_book_text_open, false)

		helper.setSelected(R.id.guest_book_like_btn, item.isLike.toBool())
		helper.setText(R.id.guest_book_like_num, item.likeCount.toString())

		helper.addOnClickListener(R.id.guest_book_text_bg, R.id.guest_book_text_img_bg, R.id.guest_book_text_like)

		helper.addOnLongClickListener(R.id.guest_book_text_bg)
	}
}

/*
 * Binds full-screen short video pages: cover, shadowed caption, song line and icon, like and
 * comment counts, like state and a circular avatar, then registers clicks on seven child views.
 * The music icon on each holder spins while its view is attached to the window and stops when
 * detached, so only pages that are laid out animate.
 */
package com.ezen.ehshig.adapter

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.base.util.dp2pxFloat
import com.ezen.ehshig.R
import com.ezen.ehshig.model.ShortVideoModel
import com.ezen.ehshig.util.toBool
import com.ezen.ehshig.view.PageHudas

class ShortVideoAdapter : BaseEgshigQuickAdapter<ShortVideoModel, BaseMongolViewHolder>(R.layout.holder_short_video) {
	/**
	 * Created once and shared by every avatar load, which is cropped to a circle.
	 */
	private var requestOptionsRound = RequestOptions().circleCrop()

	/**
	 * Payloads are ignored; any partial update rebinds the whole page.
	 */
	override fun convertPayloads(holder: BaseMongolViewHolder, model: ShortVideoModel, payloads: List<Any>) {
		convert(holder, model)
	}

	override fun convert(holder: BaseMongolViewHolder, model: ShortVideoModel) {
		val itemView = holder.getView<ImageView>(R.id.coverView)
		Glide.with(itemView).load(model.photo).into(itemView)

		holder.setText(R.id.contentLabel, model.text)

		holder.setAssociatedObject(model)

		val contentLabel = holder.getView<PageHudas>(R.id.contentLabel)
		// Black shadow of radius 2dp with no offset, converted to pixels for the current screen.
		contentLabel.setShadowLayer(contentLabel.context.dp2pxFloat(2f), 0f, 0f, Color.BLACK)

		// Uses the caption's typeface. Without a songId, the label falls back to a string resource
		// even when singer or song names are set.
		holder.getView<TextView>(R.id.musicLabel).apply {
			typeface = contentLabel.typeface

			if (!model.songId.isNullOrEmpty()) {
				text = "${model.singerName} - ${model.songName}"
			} else {
				setText(R.string.video_song)
			}
		}

		holder.getView<ImageView>(R.id.musicIcon).apply {
			// The dish drawable serves both as the placeholder while loading and as the image when
			// there is no song cover.
			if (!model.songImage.isNullOrEmpty()) {
				Glide.with(this).load(model.songImage).placeholder(R.drawable.dish).into(this)
			} else {
				setImageResource(R.drawable.dish)
			}
		}

		holder.setText(R.id.likeCountLabel, model.likeCount.toString())

		holder.setText(R.id.commentCountLabel, model.commentCount.toString())

		holder.setSelected(R.id.likeButton, model.isLike.toBool())

		holder.getView<ImageView>(R.id.userButton).apply {
			Glide.with(this).load(model.userImage).apply(requestOptionsRound).into(this)
		}

		holder.addOnClickListener(R.id.userButton, R.id.commentButton, R.id.likeButton, R.id.shareButton, R.id.musicLabel, R.id.musicIcon, R.id.musicLabelClickView)
	}

	override fun onViewAttachedToWindow(holder: BaseMongolViewHolder) {
		super.onViewAttachedToWindow(holder)

		val musicIcon = holder.getView<ImageView>(R.id.musicIcon) ?: return
		// The pivot is given in pixels from the icon's top-left corner, 15dp on each axis; one
		// full turn takes 10 seconds.
		val pivot = musicIcon.context.dp2pxFloat(15f)
		val rotateAnimator = RotateAnimation(0f, 360f, pivot, pivot)
		rotateAnimator.interpolator = LinearInterpolator() //不停顿
		rotateAnimator.duration = 10000
		rotateAnimator.repeatCount = Animation.INFINITE //设置动画重复次数
		musicIcon.startAnimation(rotateAnimator)
	}

	override fun onViewDetachedFromWindow(holder: BaseMongolViewHolder) {
		super.onViewDetachedFromWindow(holder)

		// Clearing here stops the endless rotation once the page leaves the window; the next
		// attach starts a fresh one.
		val musicIcon = holder.getView<ImageView>(R.id.musicIcon) ?: return
		musicIcon.clearAnimation()
	}
}

/*
 * A compound view that shows up to two singer avatars, plus a follow button when there is exactly
 * one singer. setSingers stores the list and redraws the view. The click handlers read that same
 * stored list at tap time, so a tap refers to the singers currently set. Taps are passed to the
 * optional listener properties and are not handled here; an unset listener ignores them.
 */
package com.ezen.ehshig.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.model.singer.NetSingerModel

class SingersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    var onFollowClickListener: (() -> Unit)? = null
    private var singers: List<NetSingerModel> = emptyList()

    var onSingerClickListener: ((NetSingerModel) -> Unit)? = null

    /**
     * The layout must be inflated before the findViewById property initializers below, since
     * Kotlin runs initializers and init blocks in declaration order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_singers, this, true)
    }

    private val singerImageView1: RoundAngleImageView = findViewById(R.id.singer_image_view_1)
    private val singerImageView2: RoundAngleImageView = findViewById(R.id.singer_image_view_2)
    private val followButton: ImageButton = findViewById(R.id.follow_button)

    init {
        followButton.setOnClickListener {
            onFollowClickListener?.invoke()
        }
        singerImageView1.setOnClickListener {
            // getOrNull guards taps made while fewer singers are set; with no singer at that index
            // the listener is not called.
            onSingerClickListener?.invoke(singers.getOrNull(0) ?: return@setOnClickListener)
        }
        singerImageView2.setOnClickListener {
            onSingerClickListener?.invoke(singers.getOrNull(1) ?: return@setOnClickListener)
        }
    }

    fun setSingers(singers: List<NetSingerModel>) {
        this.singers = singers
        updateUI()
    }

    private fun updateUI() {
        if (singers.isEmpty()) {
            singerImageView1.visibility = View.GONE
            singerImageView2.visibility = View.GONE
            followButton.visibility = View.GONE
        } else if (singers.size == 1) {
            singerImageView1.visibility = View.VISIBLE
            singerImageView2.visibility = View.GONE
            // The button is selected exactly when isfavorite is the string "0".
            followButton.isSelected = singers[0].isfavorite == "0"
            followButton.visibility = View.VISIBLE
            loadSingerImage(singers[0], singerImageView1)
        } else {
            singerImageView1.visibility = View.VISIBLE
            singerImageView2.visibility = View.VISIBLE
            followButton.visibility = View.GONE
            loadSingerImage(singers[0], singerImageView1)
            loadSingerImage(singers[1], singerImageView2)
        }
    }

    /**
     * Loads the photo through Glide with the default icon as placeholder; a null or empty photo
     * shows the icon directly.
     */
    private fun loadSingerImage(singer: NetSingerModel, imageView: RoundAngleImageView) {
        if (!singer.photos.isNullOrEmpty()) {
            Glide.with(context)
                .load(singer.photos)
                .placeholder(R.drawable.normal_user_ico)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.normal_user_ico)
        }
    }
}

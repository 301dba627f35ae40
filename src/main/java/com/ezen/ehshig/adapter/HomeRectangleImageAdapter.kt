/*
 * Binds one home-list item into a card that has two looks, chosen by the item's hook flag. In the
 * hook look the icon is enlarged past the card's top-left corner. Once Glide delivers the bitmap,
 * its dominant colour is darkened and painted both as the card background and as a radial fade
 * from that corner. Otherwise the icon fills the card with rounded corners under a title line.
 * Both looks then set up the play icon and five optional overlay images, and because holders are
 * recycled, each layout, background and flag set in one branch is reset in the other.
 */
package com.ezen.ehshig.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeSquareImageBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.util.extractDominantColor
import com.ezen.gallery.extend.gone

/**
 * Open so subclasses can fix other card sizes; the shorter constructors fill in a width of 150 and
 * a height of 90, passed with the shared home_square_image layout to BaseHomeAdapter.
 */
open class HomeRectangleImageAdapter : BaseHomeAdapter {

    constructor(homeModel: HomeListNewModel) : this(homeModel, 150, 90)
    constructor(homeModel: HomeListNewModel, widthDimension: Int) : this(homeModel, widthDimension, 90)
    constructor(
        homeModel: HomeListNewModel, widthDimension: Int, heightDimension: Int
    ) : super(R.layout.home_square_image, widthDimension, heightDimension, homeModel)

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel) {
        val binding = HomeSquareImageBinding.bind(helper.itemView)
        // Hook items pass true to gone for the dominant background, gradient overlay and text
        // container and false for the regular title, exactly the reverse of the non-hook branch.
        if (itemModel.hook) {
            binding.hookDominantBg.gone(true)
            binding.hookGradientOverlay.gone(true)
            binding.hookTextContainer.gone(true)
            binding.titleLabel.gone(false)
            // The icon side is 1.25 times the card height and the offset is a quarter of that
            // side; for a height of 90 this gives a side of 112 (112.5 truncated) pulled 28 left
            // and 28 up, so the icon overhangs the corner.
            val iconHeight = (height * 1.25).toInt()
            val iconWidth = (height * 1.25 * 0.25).toInt()
            // 悬挂样式：图标放大为高度的 1.25 倍，并向左上方偏移
            val lp = binding.iconImageView.layoutParams as FrameLayout.LayoutParams
            lp.width = iconHeight
            lp.height = iconHeight
            lp.gravity = Gravity.START or Gravity.TOP
            lp.leftMargin = -iconWidth
            lp.topMargin = -iconWidth
            binding.iconImageView.layoutParams = lp

            binding.iconImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Zero rounding in the hook look; the other branch restores 8dp, so both branches must
            // set it on recycled views.
            binding.iconImageView.setRoundWidth(0)
            binding.iconImageView.setRoundHeight(0)

            // 清除可能从旧布局遗留的颜色及其渐变蒙版效果，恢复为普通透明状态
            binding.hookDominantBg.setBackgroundColor(Color.TRANSPARENT)
            binding.hookGradientOverlay.background = null

            // Loaded as a Bitmap so the listener receives pixels to sample for the dominant
            // colour.
            Glide.with(binding.iconImageView).asBitmap()
                .load(itemModel.photos)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        // Returning false leaves error handling to Glide; the background keeps the
                        // transparent reset made above.
                        return false
                    }
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        resource?.let { bmp ->
                            bmp.extractDominantColor { color ->
                                // 深色渐变效果处理：探测到主色后，使用 圆形 辐射渐变从 左上方 (0,0) 向四周散开
                                val darkened = darkenColor(color)
                                val transparent = 0x00000000.toInt()
                                // GradientDrawable spaces the five colours evenly along the
                                // radius, so the fade is clear for the first quarter, blends into
                                // the dark colour by the half point and stays dark out to the
                                // edge.
                                val colors = intArrayOf(transparent, transparent, darkened, darkened, darkened)
                                
                                // 给背景也染上暗淡色
                                binding.hookDominantBg.setBackgroundColor(darkened)
                                
                                val gradientDrawable = android.graphics.drawable.GradientDrawable().apply {
                                    gradientType = android.graphics.drawable.GradientDrawable.RADIAL_GRADIENT
                                    // Centre coordinates are fractions of the bounds, so (0, 0) is
                                    // the top-left corner where the icon overhangs.
                                    setGradientCenter(0f, 0f)
                                    
                                    // 使用卡片的对角线长度为半径
                                    val diag = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
                                    gradientRadius = diag
                                    
                                    this.colors = colors
                                }
                                binding.hookGradientOverlay.background = gradientDrawable
                            }
                        }
                        // Returning false lets Glide still put the bitmap into iconImageView after
                        // the colour work has been started.
                        return false
                    }
                }).into(binding.iconImageView)
            // Each text becomes empty when null, and its flag is true only when the text has
            // content.
            binding.hookTextVertical.text = itemModel.textVertical ?: ""
            binding.hookTextVertical.gone(!itemModel.textVertical.isNullOrEmpty())
            
            binding.hookTextHorizontal.text = itemModel.textHorizontal ?: ""
            binding.hookTextHorizontal.gone(!itemModel.textHorizontal.isNullOrEmpty())
        } else {
            binding.hookDominantBg.gone(false)
            binding.hookGradientOverlay.gone(false)
            binding.hookTextContainer.gone(false)
            // The title flag follows whether the item has text; the hook branch always passes
            // false here.
            binding.titleLabel.gone(!itemModel.text.isNullOrEmpty())
            // Undoes the enlarged size and negative margins a recycled hook card may carry by
            // filling the card, centred, with no offset.
            val lp = binding.iconImageView.layoutParams as FrameLayout.LayoutParams
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.CENTER
            lp.leftMargin = 0
            lp.topMargin = 0
            binding.iconImageView.layoutParams = lp

            binding.iconImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.iconImageView.setRoundWidth(8.dp)
            binding.iconImageView.setRoundHeight(8.dp)
            Glide.with(binding.iconImageView).load(itemModel.photos)
                .into(binding.iconImageView)
            // Cards at least 100dp tall prefix the trimmed title with a middle dot and a space;
            // shorter ones show the bare trimmed title, so "  News " becomes "News".
            binding.titleLabel.text = "${if (height < 100.dp) "" else "· "}${itemModel.text.orEmpty().trim()}"
        }
        // The play icon flag is true whenever showplay has any content, whatever its value.
        binding.playImageView.gone(!itemModel.showplay.isNullOrEmpty())
        // All five overlay slots follow the same rule: a null or empty URL passes false and loads
        // nothing, otherwise true is passed and the URL is loaded into that slot.
        if (itemModel.topLeftImage.isNullOrEmpty()) {
            binding.topStartImage.gone(false)
        } else {
            binding.topStartImage.gone(true)
            Glide.with(binding.topStartImage).load(itemModel.topLeftImage)
                .into(binding.topStartImage)
        }
        if (itemModel.topRightImage.isNullOrEmpty()) {
            binding.topEndImage.gone(false)
        } else {
            binding.topEndImage.gone(true)
            Glide.with(binding.topEndImage).load(itemModel.topRightImage)
                .into(binding.topEndImage)
        }

        if (itemModel.bottomLeftImage.isNullOrEmpty()) {
            binding.bottomStartImage.gone(false)
        } else {
            binding.bottomStartImage.gone(true)
            Glide.with(binding.bottomStartImage).load(itemModel.bottomLeftImage)
                .into(binding.bottomStartImage)
        }

        if (itemModel.bottomRightImage.isNullOrEmpty()) {
            binding.bottomEndImage.gone(false)
        } else {
            binding.bottomEndImage.gone(true)
            Glide.with(binding.bottomEndImage).load(itemModel.bottomRightImage)
                .into(binding.bottomEndImage)
        }

        if (itemModel.centerImage.isNullOrEmpty()) {
            binding.centerImage.gone(false)
        } else {
            binding.centerImage.gone(true)
            Glide.with(binding.centerImage).load(itemModel.centerImage)
                .into(binding.centerImage)
        }
    }

    private fun darkenColor(color: Int): Int {
        // Keeps two thirds of each channel and truncates, so red 200 becomes 133; Color.rgb makes
        // the result fully opaque whatever the input alpha.
        val factor = 1f - 0.33333334f // 各颜色分量降低三分之一
        val r = (Color.red(color) * factor).toInt()
        val g = (Color.green(color) * factor).toInt()
        val b = (Color.blue(color) * factor).toInt()
        return Color.rgb(r, g, b)
    }

}

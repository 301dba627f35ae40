/*
 * Shows a colored title with an optional icon above a set of tappable text chips built from a
 * SearchClassListModel, plus an optional trailing close icon. Every constructor inflates the same
 * binding into this view, so binding is usable as soon as construction ends. setData picks either
 * the vertical or the horizontal container, clears it, and rebuilds it from the model. Repeated
 * calls therefore replace that container's chips instead of appending to them.
 */
package com.ezen.ehshig.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.ezen.base.util.PxUtils
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HolderTextButtonBinding
import com.ezen.ehshig.databinding.LayoutStyleBinding
import com.ezen.ehshig.model.SearchClassListModel
import com.ezen.ehshig.model.SearchClassModel
import com.ezen.ehshig.util.ColorUtil

class StyleLayout : LinearLayout {
    val binding: LayoutStyleBinding

    constructor(context: Context) : super(context) {
        binding = LayoutStyleBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutStyleBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = LayoutStyleBinding.inflate(LayoutInflater.from(getContext()), this, true)

    }

    /**
     * The wide flag picks which scroll view is visible and which container gets the chips. Only
     * the chosen container is cleared and refilled.
     */
    fun setData(
        color: Int,
        @DrawableRes icon: Int,
        listModel: SearchClassListModel,
        itemTextColor: Int = 0,
        showFire: Boolean = false,
        wide: Boolean = false,
        onClearClick: (() -> Unit)? = null,
        onClickItem: ((data: SearchClassModel) -> Unit),
    ) {
        binding.scrollView.visibility = if (wide) GONE else VISIBLE
        binding.hScrollView.visibility = if (wide) VISIBLE else GONE
        val ownViewBinding = if (wide) binding.recyclerViewWide else binding.recyclerView
        binding.titleLabel.text = listModel.text

        // An icon id of 0 hides the image instead of loading a resource.
        if (icon == 0) {
            binding.imageView.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.setImageResource(icon)
        }
        binding.titleLabel.setTextColor(color)

        // Clearing first keeps chips from piling up when setData runs again on the same view.
        ownViewBinding.removeAllViews()
        for (item in listModel.list) {
            // Inflating with attachToRoot false gives the chip layout params from the container,
            // and addView below attaches it.
            val itemBinding = HolderTextButtonBinding.inflate(
                LayoutInflater.from(getContext()),
                ownViewBinding,
                false
            )
            itemBinding.titleLabel.text = item.text
            // 0 means no override, so the chip keeps the text color from its layout.
            if (itemTextColor != 0) {
                itemBinding.titleLabel.setTextColor(itemTextColor)
            }

            // Each chip's background is tinted with the title color after ColorUtil.adjustAlpha
            // with 0.05.
            itemBinding.itemContainer.backgroundTintList =
                ColorStateList.valueOf(ColorUtil.adjustAlpha(color, 0.05f))

            itemBinding.fire.visibility = if (showFire) VISIBLE else GONE

            // The click hands back the same model object that built this chip.
            itemBinding.itemContainer.setOnClickListener {
                onClickItem(item)
            }

            ownViewBinding.addView(itemBinding.root)
        }
        // The close button is added only when a callback is given, always after the last chip,
        // with 12dp padding on each side, a finger's 48dp round its 24dp icon.
        if (onClearClick != null) {
            val iv = ImageView(context)
            iv.setImageResource(R.drawable.outline_close_black_24)
            val p = PxUtils.dpToPx(context, 12f).toInt()
            iv.setPadding(p, p, p, p)
            iv.setOnClickListener { onClearClick() }
            ownViewBinding.addView(iv)
        }
    }
}

/*
 * Feeds a pager banner from a mixed list of image entries and native ads, with optional looping.
 * When looping is on and the list is not empty, the count becomes Integer.MAX_VALUE, and every
 * position is folded back into the list with a modulo, both for views and for click callbacks.
 * Image entries reuse a recycled view only if its tag marks it as an image view, while ads are
 * wrapped in a fresh card each time.
 */
package com.ezen.ehshig.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.base.advertisment.NativeAd
import com.ezen.ehshig.R
import com.ezen.ehshig.model.Scrool
import com.ezen.ehshig.util.ListUtils
import com.ezen.ehshig.util.dp
import com.ezen.gallery.extend.removeFromParent
import com.google.android.material.card.MaterialCardView
import org.taptwo.android.widget.RecyclingPagerAdapter

class HomeScroolAdapter(private val context: Context, private val imageIdList: List<Any>) : RecyclingPagerAdapter() {

    private val size: Int
    private var isInfiniteLoop = false

    private var onClickListener: OnClickListener? = null

    private val mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        size = ListUtils.getSize(imageIdList)
    }

    fun isInfiniteLoop(): Boolean {
        return this.isInfiniteLoop
    }

    override fun getCount(): Int {
        // Infinite loop
        return if (isInfiniteLoop && ListUtils.getSize(imageIdList) > 0) {
            Integer.MAX_VALUE
        } else {
            ListUtils.getSize(imageIdList)
        }
    }

    override fun getView(position: Int, convertView: View?, container: ViewGroup): View {
        var view = convertView

        // Position 7 in a 3-item list maps to item 1.
        val item = imageIdList[position % imageIdList.size]
        when (item) {
            is Scrool -> {
                val type = "normal"
                // A recycled view is reused only when tagged "normal"; ad cards and blank views
                // carry no such tag, so they are replaced by a freshly inflated layout.
                if (view == null || view.tag != type) {
                    view = mInflater.inflate(R.layout.home_scroll_item, null)
                }
                view!!.tag = type

                //自定义图片路径
                val url: String = item.imgUrl
                val imageView = view.findViewById(R.id.home_scroll_item_img) as ImageView

                val glideOptions = RequestOptions()
                    .placeholder(R.color.colorGrayDark)  // 设置占位图
                    .error(R.color.colorGrayDark)        // 设置错误时显示的图片
                    .fallback(R.color.colorGrayDark)     // 设置图片为空时显示的图片

                Glide.with(context)
                    .load(url)
                    .apply(glideOptions)
                    .into(imageView)
                imageView.setOnClickListener {
                    // 处理点击事件
                    onClickListener?.onClick(position % imageIdList.size)
                }
                return view
            }
            is NativeAd -> {
                var adView = MaterialCardView(context)
                // A view can have only one parent, so the ad view is detached from any earlier
                // card before being added to this new one.
                item.view?.removeFromParent()
                adView.addView(item.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                item.render()
                adView.radius = 5.dp.toFloat()
                adView.elevation = 0f
                adView.background = ResourcesCompat.getDrawable(
                    adView.context.resources,
                    R.drawable.shape_round_white_bg_no_stroke_5dp,
                    adView.context.theme
                )
                return adView
            }
            else -> {
                // Unknown item types get an empty placeholder view.
                return View(context)
            }
        }
    }

    /**
     * Returns this for chaining; getCount reads the flag on every call, so a change takes effect
     * at the next count query.
     */
    fun setInfiniteLoop(isInfiniteLoop: Boolean): HomeScroolAdapter {
        this.isInfiniteLoop = isInfiniteLoop
        return this
    }

    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick(position: Int)
    }
}

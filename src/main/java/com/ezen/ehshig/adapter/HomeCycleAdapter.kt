/*
 * Pager adapter that shows home banner images from a HomeDataModel list, optionally as an endless
 * loop. In loop mode getCount reports Int.MAX_VALUE, and getView maps each pager position back
 * onto the list with a modulo. This lets the pager scroll without end while reusing recycled item
 * views. Clicks report the wrapped list index to the listener given to setOnClickListener.
 */
package com.ezen.ehshig.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.ehshig.R
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.util.ListUtils
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.view.RoundAngleImageView
import org.taptwo.android.widget.RecyclingPagerAdapter

/**
 * 循环滚动适配器
 */
class HomeCycleAdapter(private val context: Context, private val imageIdList: List<HomeDataModel>) : RecyclingPagerAdapter() {
    private val mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val size: Int = ListUtils.getSize(imageIdList)
    private var isInfiniteLoop = false
    private var onClickListener: HomeScroolAdapter.OnClickListener? = null
    fun isInfiniteLoop(): Boolean {
        return isInfiniteLoop
    }

    override fun getCount(): Int {
        // Infinite loop
        return if (isInfiniteLoop && imageIdList.isNotEmpty()) {
            Int.MAX_VALUE
        } else ListUtils.getSize( imageIdList )
    }

    override fun getView(position: Int, view: View?, container: ViewGroup): View {
        var view = view
        // With five items, pager position 12 shows item 2.
        val it=imageIdList[position % imageIdList.size]
        // Only views tagged "normal", which this method sets, are reused; any other view is
        // inflated again.
        if (view == null || view.tag != "normal") {
            view = mInflater.inflate(R.layout.home_scroll_item, null)
        }
        view!!.tag = "normal"
        val url=it.photos

        view.findViewById<RoundAngleImageView>(R.id.home_scroll_item_img).apply {
            setRoundHeight(8.dp)
            setRoundWidth(8.dp)
            var options = RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark)
            Glide.with(this@HomeCycleAdapter.context).load(url).apply(options).into(this)
            setOnClickListener {
                if( onClickListener!=null ){
                    // The index is wrapped as in getView, so the listener receives a list index,
                    // not the raw pager position.
                    onClickListener!!.onClick(position % imageIdList.size)
                }
            }
        }
        return view
    }

    /**
     * Returns this so the call can be chained. The pager sees the new mode only when it next reads
     * getCount.
     */
    fun setInfiniteLoop(isInfiniteLoop: Boolean): HomeCycleAdapter {
        this.isInfiniteLoop = isInfiniteLoop
        return this
    }

    fun setOnClickListener(onClickListener:HomeScroolAdapter.OnClickListener?) {
        this.onClickListener = onClickListener
    }
}

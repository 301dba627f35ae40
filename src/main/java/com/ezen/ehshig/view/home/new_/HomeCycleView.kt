/*
 * Hosts a home-screen banner in an auto-scrolling pager that is inset 10dp on each side. The
 * banner is fed from the first entry of a HomeListNewModel. setDate builds an infinite-loop
 * adapter and starts scrolling unless there is only one page. It also swaps in a fresh page
 * listener and sets the height reported to the host. Banner taps reach onClick and are passed to
 * the registered IOnClickHomeView along with the whole list. Attaching to the window restarts
 * scrolling and detaching stops it.
 */
package com.ezen.ehshig.view.home.new_

import android.content.Context
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.ezen.base.util.screenContentWidth
import com.ezen.ehshig.adapter.HomeCycleAdapter
import com.ezen.ehshig.adapter.HomeScroolAdapter
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.view.AutoScrollViewPager

class HomeCycleView : FrameLayout, IHomeView, HomeScroolAdapter.OnClickListener {
    private val viewPager: AutoScrollViewPager
    private var data: HomeListNewModel? = null
    private var onClickCallback: IOnClickHomeView? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    constructor(context: Context) :

            super(context) {
        viewPager = AutoScrollViewPager(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.setMargins(10.dp, 0, 10.dp, 0)
        viewPager.layoutParams = params
        addView(viewPager)
    }

    /**
     * Reported as the minimum height, 100 until setDate computes the real value.
     */
    private var cycHeight: Int = 100
    override fun getGetViewMinHeight(): Int = cycHeight

    override fun setDate(data: HomeListNewModel) {
        this.data = data

        // setDate reads only data.data[0], so that list must not be empty.
        val adapter = HomeCycleAdapter(context, data.data[0].list)
        adapter.setOnClickListener(this)
        viewPager.adapter = adapter.setInfiniteLoop(true)

        // A single banner is never auto-scrolled, here or in onAttachedToWindow.
        val isone = data.data[0].list.size == 1

        viewPager.setInterval(3000)
        if (!isone) {
            viewPager.startAutoScroll()
        }
        viewPager.adapter?.notifyDataSetChanged()
        // Dropping the previous listener keeps repeated setDate calls from stacking listeners on
        // the pager.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Each page change asks for a fresh layout pass of this view.
                requestLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        pageChangeListener = listener
        viewPager.addOnPageChangeListener(listener)
        // Example: a content width of 1080px with 20.dp equal to 60px gives (1080-60)/2.5 = 408.
        cycHeight = ((context.screenContentWidth() - 20.dp) / 2.5).toInt();

    }

    override fun setOnClickHomeView(onClick: IOnClickHomeView) {
        this.onClickCallback = onClick
    }

    override fun onClick(position: Int) {
        // Taps that arrive before any data is set are ignored.
        val model = data?.data?.get(0) ?: return
        val jump = model.list[position].jump
        // Banners without a jump target do nothing when tapped.
        if (jump != null) {
            onClickCallback?.onClickList(
                HomeDataModel.changeDataList(model.list),
                jump,
                null
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 只有一张时不自动轮播
        if (data?.data?.get(0)?.list?.size == 1) return
        viewPager.startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the scroll timer while off screen, and the next attach starts it again.
        viewPager.stopAutoScroll()
    }
}

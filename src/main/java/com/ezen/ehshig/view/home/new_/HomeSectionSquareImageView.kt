/*
 * Lays the square-image module out as a horizontal grid of two rows, replacing the base linear
 * layout manager after the base init has run. Its minimum height is two item heights plus 5dp, and
 * each item is half of the screen width less 115dp wide, with height scaled to keep the adapter's
 * aspect ratio.
 */
package com.ezen.ehshig.view.home.new_

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ezen.base.util.screenContentWidth
import com.ezen.ehshig.adapter.BaseHomeAdapter
import com.ezen.ehshig.adapter.HomeSquareImageAdapter
import com.ezen.ehshig.util.getDp

class HomeSectionSquareImageView(context: Context) :
    HomeRecyclerView(context, HomeSquareImageAdapter::class.java) {
    init {
        layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun getGetViewMinHeight(): Int {
        val adapter = this.adapter as BaseHomeAdapter
        return getDp(5) + adapter.height * 2
    }

    override fun caclulateItemSize() {
        val adapter = this.adapter as BaseHomeAdapter
        val itemWidth = adapter.width
        val itemHeight = adapter.height
        val itemSupportWidth = ((context.screenContentWidth() - getDp(60) - getDp(55)) / 2)
        val itemSupportHeight = (itemSupportWidth * itemHeight) / itemWidth
        adapter.width = itemSupportWidth
        adapter.height = itemSupportHeight
    }
}

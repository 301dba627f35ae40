/*
 * Tells the adapter's load-more footer to use the horizontal layout and gives it that layout's
 * loading, failed and end view ids.
 */
package com.ezen.ehshig.view

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.ezen.ehshig.R

class HorizontalLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int {
        return R.layout.layout_load_more_horizontal
    }

    override fun getLoadingViewId(): Int {
        return R.id.load_more
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_failed
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_end
    }
}

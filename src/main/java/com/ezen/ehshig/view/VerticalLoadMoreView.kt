/*
 * Supplies the adapter library's load-more footer with a vertical layout and the ids of its
 * loading, failed and end views, which must exist in that layout.
 */
package com.ezen.ehshig.view

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.ezen.ehshig.R

class VerticalLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int {
        return R.layout.layout_load_more_vertical
    }

    /**
     * 加载完毕全部数据
     */
    override fun getLoadEndViewId(): Int {
        return R.id.load_end
    }

    /**
     * 加载失败
     */
    override fun getLoadFailViewId(): Int {
        return R.id.load_failed
    }

    /**
     * 加载中
     */
    override fun getLoadingViewId(): Int {
        return R.id.load_more
    }

}

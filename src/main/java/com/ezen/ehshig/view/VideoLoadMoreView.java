/*
 * Tells the adapter library's load-more footer which layout to inflate and which child views to
 * show for the loading, failed and no-more-data states.
 */
package com.ezen.ehshig.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ezen.ehshig.R;

public class VideoLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.load_more_complate;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_err;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}

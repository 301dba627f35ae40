/*
 * SwipeRefreshLayout that intercepts a gesture only once it is clearly vertical, so horizontally
 * scrolling children keep their touches. On down, the start point is saved and the flag is
 * cleared. On each move, until the flag is set, it is set if either axis has passed the touch slop
 * and the vertical distance exceeds the horizontal one. The superclass is still fed every event,
 * but its answer is discarded and only the flag is returned.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 水平方向滑动时，不拦截事件
 *
 */
public class NonInterceptHorizontalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private boolean intercept;
    private float downX;
    private float downY;

    public NonInterceptHorizontalSwipeRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public NonInterceptHorizontalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                intercept = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!intercept) {
                    float xDiff = ev.getX() - downX;
                    float yDiff = ev.getY() - downY;
                    // Example: with slop 8, a move of dx 3 and dy 10 intercepts; dx 12 and dy 10
                    // does not, and the test runs again on the next move.
                    if ((Math.abs(xDiff) >= touchSlop || Math.abs(yDiff) >= touchSlop)
                            && Math.abs(xDiff) < Math.abs(yDiff)) {
                        intercept = true;
                    } else {
                        intercept = false;
                    }
                }
                break;
        }
        super.onInterceptTouchEvent(ev);
        return intercept;
    }
}

/*
 * Stands in for the taptwo widget library's AutoScrollViewPager (org.taptwo.android.widget, not
 * served by Maven Central): a ViewPager that moves to the next page every interval ms (3 s unless
 * setInterval says otherwise) between startAutoScroll() and stopAutoScroll(), wrapping to the
 * first page after the last; touching it pauses the scrolling until the finger lifts.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    private boolean running;
    private boolean touching;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1 && !touching) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= count ? 0 : next, next < count);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        running = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, interval);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) touching = true;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) touching = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

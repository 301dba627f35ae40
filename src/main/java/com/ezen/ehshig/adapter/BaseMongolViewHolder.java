/*
 * A view holder that does two jobs. It sends exposure logs: each bound item logs once when at
 * least half of its view is on screen, and may run a one-shot callback at that moment. It also
 * sends text, color and typeface calls to MongolTextView when a view is one, and uses the base
 * holder otherwise. Adapters call setExposeLogData when binding and onViewExposed when a view may
 * be visible. The holder keeps hasExposed so repeated checks from scrolling log only once per
 * binding.
 */
package com.ezen.ehshig.adapter;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ezen.ehshig.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import net.studymongolian.mongollibrary.MongolTextView;

public class BaseMongolViewHolder extends BaseViewHolder {

    /**
     * Set to true after a log is sent. It is cleared by setExposeLogData and resetExposeState.
     */
    private boolean hasExposed = false;
    private Map<String, String> exposeLogData;
    private Runnable exposeCallback;

    public BaseMongolViewHolder(View view) {
        super(view);
    }

    /**
     * Setting new data also clears hasExposed, so a recycled holder bound to another item can log
     * again.
     */
    public void setExposeLogData(Map<String, String> logData) {
        this.exposeLogData = logData;
        this.hasExposed = false;
    }

    /**
     * The callback runs at most once. notifyExposed clears it, so a later exposure needs a new
     * call to this method.
     */
    public void setOnExposeCallback(Runnable callback) {
        this.exposeCallback = callback;
    }

    /**
     * If the view is not yet half visible, for example just after attaching and before layout, one
     * check is posted to the next loop turn. After that, only further calls can trigger the log.
     */
    public void onViewExposed() {
        if (exposeLogData != null && !hasExposed) {
            if (isViewActuallyVisible()) {
                // The logger receives a copy of the map, not the map this holder keeps.
                LogUtil.sendExposeLog(new HashMap<>(exposeLogData));
                hasExposed = true;
                notifyExposed();
            } else {
                // 如果当前不可见，延迟检查一次
                itemView.post(() -> {
                    // The conditions are checked again because the holder may have been rebound or
                    // already logged before the posted task runs.
                    if (exposeLogData != null && !hasExposed && isViewActuallyVisible()) {
                        LogUtil.sendExposeLog(new HashMap<>(exposeLogData));
                        hasExposed = true;
                        notifyExposed();
                    }
                });
            }
        }
    }

    private void notifyExposed() {
        if (exposeCallback != null) {
            exposeCallback.run();
            exposeCallback = null; // 只执行一次
        }
    }

    /**
     * Returns true when the on-screen part of the view covers at least half of its area. Example:
     * a 1080×200 view has area 216000. With 1080×100 visible, 108000×2 = 216000, which passes;
     * with 1080×99 visible, the check fails. The areas are computed as long so the multiplication
     * cannot overflow int. A zero width or height, or a view that is fully clipped, gives false.
     */
    private boolean isViewActuallyVisible() {
        Rect visibleRect = new android.graphics.Rect();
        // 检查 View 是否可见
        boolean isVisible = itemView.getGlobalVisibleRect(visibleRect)
                && !visibleRect.isEmpty();

        // 检查可见范围是否足够（比如至少有一半可见）
        if (isVisible) {
            int width = itemView.getWidth();
            int height = itemView.getHeight();
            if (width > 0 && height > 0) {
                long visibleArea = (long) visibleRect.width() * visibleRect.height();
                long totalArea = (long) width * height;
                return visibleArea * 2L >= totalArea; // 至少有一半可见
            }
        }
        return false;
    }

    /**
     * 重置曝光状态（如果需要重新曝光）
     */
    public void resetExposeState() {
        // Only the flag is cleared: the log data stays, and a callback that has already run is not
        // restored.
        hasExposed = false;
    }

    @Override
    public BaseViewHolder setText(int viewId, int strId) {
        View view = getView(viewId);
        if (view instanceof MongolTextView) {
            ((MongolTextView) view).setText(view.getContext().getText(strId));
        } else {
            super.setText(viewId, strId);
        }
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        View view = getView(viewId);

        if (view instanceof MongolTextView) {
            ((MongolTextView) view).setText(value);
        } else {
            super.setText(viewId, value);
        }
        return this;
    }

    @Override
    public BaseViewHolder setTextColor(int viewId, int textColor) {
        View view = getView(viewId);

        if (view instanceof MongolTextView) {
            ((MongolTextView) view).setTextColor(textColor);
        } else {
            super.setTextColor(viewId, textColor);
        }
        return this;
    }

    @Override
    public BaseViewHolder linkify(int viewId) {
        // A MongolTextView is not linkified at all, and the call still returns the holder for
        // chaining.
        if (!(getView(viewId) instanceof MongolTextView))
            super.linkify(viewId);
        return this;
    }

    @Override
    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        View view = getView(viewId);

        if (view instanceof MongolTextView) {
            ((MongolTextView) view).setTypeface(typeface);
        } else {
            super.setTypeface(viewId, typeface);
        }
        return this;
    }

    @Override
    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);

            if (view instanceof MongolTextView) {
                ((MongolTextView) view).setTypeface(typeface);
            } else {
                super.setTypeface(viewId, typeface);
            }
        }
        return this;
    }

    /**
     * Returns this subclass rather than BaseViewHolder, so chained calls keep access to the
     * subclass's own methods.
     */
    public BaseMongolViewHolder setSelected(int viewId, boolean isSelected) {
        getView(viewId).setSelected(isSelected);
        return this;
    }
}

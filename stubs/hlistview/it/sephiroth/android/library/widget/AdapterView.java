/*
 * Stands in for HListView's AdapterView (it.sephiroth.android.library.widget, not served by Maven
 * Central): a view whose children come from an Adapter, with item click and long-click listeners.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Extends FrameLayout in this stub, so addView works directly, unlike the library's AdapterView,
 * which extends ViewGroup and throws UnsupportedOperationException from addView, as Android's own
 * AdapterView does.
 */
public abstract class AdapterView<T extends Adapter> extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (!isLongClickable()) setLongClickable(true);
        onItemLongClickListener = listener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /** Tells the click listener about a tap on the row at position; false when there is none. */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) return false;
        playSoundEffect(android.view.SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    boolean performItemLongClick(View view, int position, long id) {
        return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(this, view, position, id);
    }
}

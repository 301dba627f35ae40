/*
 * Sets the gap around each RecyclerView item along the list's orientation, with separate amounts
 * for the first and last items. getItemOffsets reads the item's adapter position and the adapter's
 * item count. An optional listener may then take over the decision. Otherwise outRect is filled:
 * the first item gets only mFirstOffset before it, the last gets the separation before it plus
 * mLastOffset after it, and every other item gets only the separation before it. The setters
 * return this so they can be chained after the constructor.
 */
package com.ezen.ehshig.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Simple divider item decoration which adds a given amount of space between items.
 *
 */
public class BainuSeparationItemDecoration extends RecyclerView.ItemDecoration {
    //列表垂直方向item间分割线
    public static final int VERTICAL = 1;
    //列表水平方向item间分割线
    public static final int HORIZONTAL = 0;

    /**
     * item选项间分割
     */
    private int mSeparationOffset;
    private int mFirstOffset;
    private int mLastOffset;
    private final int mOrientation;
    private OnPreGetItemOffsetsListener mOnPreGetItemOffsetsListener;

    /**
     * @param orientation 列表方向
     * @param separationOffset item选项间分割
     */
    public BainuSeparationItemDecoration(int orientation, int separationOffset) {
        mOrientation = orientation;
        mSeparationOffset = separationOffset;
        // Both ends start equal to the gap, so without the setters the list edges match the
        // spacing between items.
        mFirstOffset = separationOffset;
        mLastOffset = separationOffset;

    }

    public BainuSeparationItemDecoration setFristItemOffset(int firstOffset) {
        mFirstOffset = firstOffset;
        return this;
    }

    public BainuSeparationItemDecoration setLastItemOffset(int lastOffset) {
        mLastOffset = lastOffset;
        return this;
    }

    public void setOnPreGetItemOffsetsListener(OnPreGetItemOffsetsListener listener) {
        mOnPreGetItemOffsetsListener = listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        // A negative position, as for a view that is being removed, or a missing adapter leaves
        // outRect as it was passed in.
        if (position < 0 || parent.getAdapter() == null)
            return;
        int c = parent.getAdapter().getItemCount();
        // A listener that returns true has set outRect itself, and the built-in rules are skipped
        // for that item.
        if (mOnPreGetItemOffsetsListener != null)
            if (mOnPreGetItemOffsetsListener.onPreGetItemOffset(outRect, c, position))
                return;

        // リストの水平垂直の方向に応じて異なる設定する。
        if (mOrientation == VERTICAL) {
            // This is tested before the last-item case, so in a one-item list that item gets only
            // the first offset and no trailing gap.
            if (position == 0) {//始まり
                outRect.set(0, mFirstOffset, 0, 0);
                return;
            }
            // Example: with 5 items, position 4 gets mSeparationOffset above it and mLastOffset
            // below it.
            if (c > 0 && position == c - 1) {
                outRect.set(0, mSeparationOffset, 0, mLastOffset);
                return;
            }
            outRect.set(0, mSeparationOffset, 0, 0);
        } else {
            // Any orientation value other than VERTICAL takes this branch, which applies the same
            // rules with left and right in place of top and bottom.
            if (position == 0) {
                outRect.set(mFirstOffset, 0, 0, 0);
                return;
            }
            if (c > 0 && position == c - 1) {
                outRect.set(mSeparationOffset, 0, mLastOffset, 0);
                return;
            }
            outRect.set(mSeparationOffset, 0, 0, 0);
        }
    }

    /**
     * Called before the built-in rules with the adapter's item count; return true after setting
     * outRect to override them for that item.
     */
    public interface OnPreGetItemOffsetsListener {
        boolean onPreGetItemOffset(Rect outRect, int count, int position);
    }
}

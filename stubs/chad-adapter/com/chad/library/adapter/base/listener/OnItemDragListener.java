/*
 * Stands in for BaseRecyclerViewAdapterHelper's OnItemDragListener (com.chad.library, not served
 * by Maven Central): told when a drag of a row starts, moves it and ends. Positions are data
 * indices (header rows not counted).
 */
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}

/*
 * Connects an ItemTouchHelper to the view model, which owns the checkedMedias list. A horizontal
 * drag swaps neighbouring entries through swapCheckMedias. A vertical swipe unchecks the entry
 * through mediaUnChecked.
 */
package com.ezen.gallery.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ezen.gallery.viewmodel.MediaListViewModel

/**
 * Touch handling of the horizontal strip of checked media: dragging sideways reorders them,
 * swiping one up or down unchecks it.
 */
class CheckMediaListItemCallback(private val viewModel: MediaListViewModel) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, ItemTouchHelper.UP or ItemTouchHelper.DOWN)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val size = viewModel.checkedMedias.value?.size ?: 0
        // Adapter positions can be -1 during layout changes or past the end if the list has
        // shrunk; false refuses the move. For example, from 2 to 1 with three items swaps them.
        if (from < 0 || to < 0 || from >= size || to >= size) return false
        viewModel.swapCheckMedias(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A stale position or a null list makes the swipe do nothing.
        val media = viewModel.checkedMedias.value?.getOrNull(position) ?: return
        viewModel.mediaUnChecked(media)
    }
}

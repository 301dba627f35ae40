package com.ezen.ehshig.adapter

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Listener for the updates BaseEgshigQuickAdapter.setNewDiffData dispatches, with positions already
 * offset by the header count. The adapter notifies itself; every method here does nothing unless
 * overridden.
 */
open class AdapterListUpdateCallback : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
    }

    override fun onRemoved(position: Int, count: Int) {
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
    }
}

/*
 * Adds option-label handling to the blurred top-image module. Each tap first goes through the base
 * handling; then a tap on one of three option containers sends the jump of the item's subtext at
 * index 0, 1 or 2 to onClickList with an empty list, and nothing is sent when the item or jump is
 * missing.
 */
package com.ezen.ehshig.view.home.new_

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.HomeTopImageBlurHasOptionsViewAdapter

class HomeTopImageBlurHasOptionsView(context: Context) :
    HomeRecyclerView(context, HomeTopImageBlurHasOptionsViewAdapter::class.java) {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view.id) {
            R.id.option1_label_container -> callClick(adapter, position, 0)
            R.id.option2_label_container -> callClick(adapter, position, 1)
            R.id.option3_label_container -> callClick(adapter, position, 2)
        }
    }

    private fun callClick(adapter: BaseQuickAdapter<*, *>, position: Int, index: Int) {
        ((adapter.getItem(position) as? HomeAdapterSectionModel)?.t)?.subtexts?.get(index)?.jump?.let { jump ->
            onClick?.onClickList(emptyList(), jump)
        }
    }
}

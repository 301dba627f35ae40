/*
 * Top-image module view whose adapter class is passed in. When there is more than one section and
 * the first holds exactly four items, the four items share the screen width less 125dp; every
 * other case uses the base sizing. A tap on the more image calls onMoreClick with the item's jump,
 * after the base click handling.
 */
package com.ezen.ehshig.view.home.new_

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.base.util.screenContentWidth
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.BaseHomeAdapter
import com.ezen.ehshig.util.getDp

@SuppressLint("ViewConstructor")
class HomeTopImageView(context: Context, clazz: Class<out BaseHomeAdapter>) :
    HomeRecyclerView(context, clazz) {

    override fun caclulateItemSize() {
        if (calculateToSupportSection && section0ItemCount == 4) {
            val adapter = this.adapter as BaseHomeAdapter
            val itemWidth = adapter.width
            val itemHeight = adapter.height
            val itemSupportWidth = ((context.screenContentWidth() - getDp(60) - getDp(65))/ (4))
            // Height keeps the adapter's original width-to-height ratio, so adapter.width must not
            // be 0.
            val itemSupportHeight = (itemSupportWidth * (itemHeight)) / itemWidth
            adapter.width = itemSupportWidth
            adapter.height = itemSupportHeight
        } else {
            super.caclulateItemSize()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view.id) {
            R.id.more_image_view -> {
                ((adapter.getItem(position) as? HomeAdapterSectionModel)?.t)?.jump?.let {
                    onClick?.onMoreClick(it)
                }
            }
        }
    }


}

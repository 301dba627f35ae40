/*
 * Binds the location items of a weather list. Each row's size comes from the constructor flags and
 * cnListMode, and its background is optionally given rounded corners. Names that contain CJK
 * ideographs go to a plain TextView; all other names go to the PageMor label. A row is marked
 * selected by comparing selectedId with its cityId, with a special case for GPS rows.
 */
package com.ezen.ehshig.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.ezen.ehshig.R
import com.ezen.ehshig.drawable.RoundDrawableWrapper
import com.ezen.ehshig.model.LocationModel
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.view.PageMor

class WeatherLocationAdapter(private val wrapContent: Boolean = false,
                             private val itemWidth: Int? = null,
                             private val round: Boolean=false
                            ) :
        BaseEgshigQuickAdapter<LocationModel, BaseMongolViewHolder>(
                R.layout.holder_weather_location) {
    /**
     * Holds the cityId of the selected location, or -1 to select the GPS row. Setting it does not
     * refresh any rows by itself.
     */
    var selectedId: Int = 0
    /**
     * When true, rows fill the width at 48dp tall, overriding both the wrapContent height and
     * itemWidth.
     */
    var cnListMode = false

    override fun convert(holder: BaseMongolViewHolder, location: LocationModel) {
        if (wrapContent) {
            holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            holder.itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Width precedence is cnListMode first, then itemWidth, then a default of 40dp.
        if (cnListMode) {
            holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams.height = 48.dp
        } else if (itemWidth != null) {
            holder.itemView.layoutParams.width = itemWidth
        } else {
            holder.itemView.layoutParams.width = 40.dp
        }
        if (round) {
            // Wraps the same selector drawable with a 3dp corner radius.
            holder.itemView.background = RoundDrawableWrapper(AppCompatResources.getDrawable(mContext, R.drawable.item_background_selector)!!, 3.dp.toFloat())
        } else {
            holder.itemView.background = AppCompatResources.getDrawable(mContext, R.drawable.item_background_selector)!!
        }
        holder.getView<ImageView>(R.id.location_icon).visibility = if (location.gps == 1) View.VISIBLE else View.GONE
        val pageView = holder.getView<PageMor>(R.id.name_label)
        val cnView = holder.getView<TextView>(R.id.cn_label)
        // An empty name or one without ideographs uses the PageMor label instead.
        if (location.name.isNotEmpty() && containsChinese(location.name)) {
            cnView.text = location.name
            cnView.visibility = View.VISIBLE
            pageView.visibility=View.GONE
        } else {
            holder.setText(R.id.name_label, location.name)
            pageView.visibility = View.VISIBLE
            cnView.visibility=View.GONE
        }
        holder.addOnClickListener(R.id.item_container)
        // A PLACEHOLDER_ID row is never selected. A GPS row is selected when selectedId is -1 or
        // equals its cityId. For example, with selectedId -1 and cityId 7, a GPS row is selected
        // and a non-GPS row is not.
        holder.itemView.isSelected = location.cityId != PLACEHOLDER_ID && if (location.gps == 1) selectedId == -1 || selectedId == location.cityId else selectedId == location.cityId

    }

    companion object {
        const val PLACEHOLDER_ID = -2

        /**
         * Scans each char for the CJK Unified Ideographs block U+4E00 to U+9FFF. It returns true
         * on the first match and false for an empty string.
         */
        fun containsChinese(s: String): Boolean {
            val it = s.iterator()
            while (it.hasNext()) {
                val char = it.nextChar()
                if (char in '\u4e00'..'\u9fff') {
                    return true
                }
            }
            return false
        }
    }
}

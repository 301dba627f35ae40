/*
 * Flattens sections of a header, items and a footer into one row list and shows each kind of row
 * with its own layout. In every row that convert2SectionModels builds, exactly one of header, item
 * or footer is set. getDefItemViewType reads which field is set to pick a view type, and
 * onCreateDefViewHolder inflates the matching layout. onBindViewHolder sends header and footer
 * rows to convertHead and convertFooter, while item rows go through the base binding to convert.
 */
package com.ezen.ehshig.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseEgshigSectionAdapter<Header, Item, Footer>(
    @LayoutRes private val headerRes: Int,
    @LayoutRes itemRes: Int,
    @LayoutRes private val footerRes: Int
) : BaseQuickAdapter<EgshigSectionModel<Header, Item, Footer>, BaseMongolViewHolder>(
    itemRes, null
) {

    companion object {
        /**
         * Both numbers are reported as fixed types in isFixedViewType and must not match any other
         * view type the adapter uses.
         */
        const val SECTION_HEADER_VIEW = 3092
        const val SECTION_FOOTER_VIEW = 3093
        fun <Header, Item, Footer> List<EgshigSection<Header, Item, Footer>>.convert2SectionModels(
        ): List<EgshigSectionModel<Header, Item, Footer>> {
            val out = arrayListOf<EgshigSectionModel<Header, Item, Footer>>()
            for (section in this) {
                val header = section.header
                val items = section.items
                val footer = section.footer
                // A header or footer row is added only when the section has items, so an empty
                // section adds no rows; a section with a header, 2 items and a footer yields
                // header, item, item, footer.
                if (header != null && items.isNotEmpty()) {
                    out.add(EgshigSectionModel(header, null, null))
                }
                for (item in items) {
                    out.add(EgshigSectionModel(null, item, null))
                }
                if (footer != null && items.isNotEmpty()) {
                    out.add(EgshigSectionModel(null, null, footer))
                }
            }
            return out
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            // The header is checked before the footer, so a row with both set counts as a header.
            item?.header != null -> SECTION_HEADER_VIEW
            item?.footer != null -> SECTION_FOOTER_VIEW
            else -> super.getDefItemViewType(position)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseMongolViewHolder {
        return when (viewType) {
            SECTION_HEADER_VIEW -> createBaseViewHolder(getItemView(headerRes, parent))
            SECTION_FOOTER_VIEW -> createBaseViewHolder(getItemView(footerRes, parent))
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun isFixedViewType(type: Int): Boolean {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW || type == SECTION_FOOTER_VIEW
    }

    override fun onBindViewHolder(holder: BaseMongolViewHolder, position: Int) {
        when (holder.itemViewType) {
            SECTION_HEADER_VIEW -> {
                // The holder position counts header layouts, so they are subtracted to index the
                // data; the !! throws if the row has no header.
                convertHead(holder, getItem(position - headerLayoutCount)?.header!!)
            }
            SECTION_FOOTER_VIEW -> {
                convertFooter(holder, getItem(position - headerLayoutCount)?.footer!!)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    final override fun convert(
        baseMongolViewHolder: BaseMongolViewHolder,
        item: EgshigSectionModel<Header, Item, Footer>
    ) {
        // Only item rows reach this method, because header and footer rows are bound in
        // onBindViewHolder; item!! throws on a row without an item.
        convert(baseMongolViewHolder, item.item!!)
    }

    abstract fun convertHead(holder: BaseMongolViewHolder, header: Header)
    abstract fun convert(holder: BaseMongolViewHolder, item: Item)
    abstract fun convertFooter(holder: BaseMongolViewHolder, footer: Footer)
}

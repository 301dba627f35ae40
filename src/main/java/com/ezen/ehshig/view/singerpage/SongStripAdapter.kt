/*
 * Flattens an optional controls slot, the main songs and an optional header or gap plus appended
 * songs into one sealed Item list, which only setData rebuilds. Each Item maps to a view type, and
 * each view type maps to a full-height column of fixed width. Binding wires the click callbacks to
 * song columns and sets up exposure logging through ExposeLogHelper, but only for songs and only
 * when pageFrom yields data. Every other row clears its holder's exposure state. Exposure checks
 * run when a view attaches, on every scroll step, when scrolling goes idle, and once after the
 * RecyclerView is first attached.
 */
package com.ezen.ehshig.view.singerpage

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ezen.ehshig.adapter.BaseMongolViewHolder
import com.ezen.ehshig.adapter.ExposeLogHelper
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel

/**
 * 歌手页横向歌曲列表适配器。
 * 支持歌曲列表、可选的控件项，以及可选的扩充项（标题或间隔 + 扩充列表）。
 */
class SongStripAdapter(
    private val pageFrom: (() -> PlaySongData)?
) : RecyclerView.Adapter<BaseMongolViewHolder>() {

    /**
     * These values must stay in step with getItemViewType and onCreateViewHolder, where TYPE_GAP
     * is handled by the else branch.
     */
    companion object {
        private const val TYPE_CONTROLS = 0
        private const val TYPE_SONG = 1
        private const val TYPE_APPEND = 2  // 扩充项标题
        private const val TYPE_GAP = 3     // 主列表与扩充列表之间的间隔
    }

    /**
     * Because the class is sealed, the when blocks over items need no else branch, and adding a
     * subtype forces each of them to be updated.
     */
    sealed class Item {
        /** 控件项 */
        object Controls : Item()
        /** 歌曲项 */
        class Song(val song: SongModel, val listIndex: Int) : Item()
        /** 扩充项标题 */
        class Append(val title: String) : Item()
        /** 主列表与扩充列表之间的间隔 */
        object Gap : Item()
    }

    private val items = mutableListOf<Item>()

    private val exposeLogHelper = ExposeLogHelper()

    /**
     * onSongClick and onSongMore are read when a click happens, but onSongLongClick is read at
     * bind time, so changing it only affects rows bound afterwards.
     */
    var onSongClick: ((SongModel) -> Unit)? = null
    var onSongMore: ((SongModel) -> Unit)? = null
    var onSongLongClick: ((SongModel) -> Unit)? = null
    var onAppendClose: (() -> Unit)? = null

    /** 控件项对应的外部控件 */
    var controlsView: SingerControlsView? = null

    /**
     * 设置歌曲列表数据。
     * @param withControls 是否首位插入 Controls 项
     * @param songs 主列表歌曲
     * @param appendTitle 扩充标题（非空时插入标题项，否则插入间隔项）
     * @param appendList 扩充歌曲列表（非空时才追加）
     */
    fun setData(
        withControls: Boolean,
        songs: List<SongModel>,
        appendTitle: String? = null,
        appendList: List<SongModel>? = null
    ) {
        items.clear()
        if (withControls) items.add(Item.Controls)
        // listIndex counts songs only and keeps running into the appended list. For example, 3
        // main songs and 2 appended songs get indices 0 to 4, with the appended ones starting at
        // 3.
        var listIndex = 0
        songs.forEach {
            items.add(Item.Song(it, listIndex))
            listIndex++
        }
        // When appendList is null or empty, appendTitle is ignored and neither a header nor a gap
        // is added.
        if (!appendList.isNullOrEmpty()) {
            // 有标题时插入 Append 项，否则插入 Gap 项
            if (!appendTitle.isNullOrEmpty()) {
                items.add(Item.Append(appendTitle))
            } else {
                items.add(Item.Gap)
            }
            appendList.forEach {
                items.add(Item.Song(it, listIndex))
                listIndex++
            }
        }
        // The whole list is replaced, so a full refresh is sent instead of range notifications.
        notifyDataSetChanged()
    }

    /** 获取当前显示列表（包含扩充项中的歌曲；标题项和间隔项以 null 占位，控件项不计入） */
    fun displaySongs(): List<SongModel?> {
        // With Controls present, the indexes here are one less than adapter positions. For
        // example, items [Controls, a, b, Append, c] give [a, b, null, c].
        val list = mutableListOf<SongModel?>()
        for (it in items) {
            when (it) {
                is Item.Song -> list.add(it.song)
                is Item.Append -> list.add(null)
                is Item.Gap -> list.add(null)
                is Item.Controls -> {}
            }
        }
        return list
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Item.Controls -> TYPE_CONTROLS
        is Item.Song -> TYPE_SONG
        is Item.Append -> TYPE_APPEND
        is Item.Gap -> TYPE_GAP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMongolViewHolder {
        // Controls gets 57dp, songs and the append header get 56dp, and the gap gets 20dp, each
        // converted through dpi.
        val context = parent.context
        val view: View = when (viewType) {
            TYPE_CONTROLS -> FrameLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    dpi(context, 57f),
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
            TYPE_SONG -> SongColumnView(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    dpi(context, 56f),
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
            TYPE_APPEND -> AppendHeaderView(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    dpi(context, 56f),  // 标题列宽度 56dp
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
            else -> View(context).apply {  // TYPE_GAP：间隔，不显示内容
                layoutParams = RecyclerView.LayoutParams(
                    dpi(context, 20f),  // 间隔宽度 20dp
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
        }
        return BaseMongolViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseMongolViewHolder, position: Int) {
        when (val item = items[position]) {
            is Item.Controls -> {
                val container = holder.itemView as FrameLayout
                // With no controlsView, the bind stops here and also skips the exposure reset
                // below.
                val cv = controlsView ?: return
                // A view can have only one parent, so the shared controlsView is detached from any
                // earlier container before it is added. The container is emptied first so it holds
                // only this view.
                if (cv.parent != container) {
                    (cv.parent as? ViewGroup)?.removeView(cv)
                    container.removeAllViews()
                    container.addView(cv, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    ))
                }
                // Controls 项不需要曝光日志
                holder.setExposeLogData(null)
                // Clearing this matters because a recycled holder may still carry exposure data
                // from a song it showed before.
                holder.setOnExposeCallback(null)
                holder.resetExposeState()
            }
            is Item.Song -> {
                val col = holder.itemView as SongColumnView
                col.bind(item.song)
                // 除第一个歌曲项外都显示竖分隔线
                val hasLeftSeparator = position != 0 && !(position == 1 && items[0] is Item.Controls)
                col.showSeparator = hasLeftSeparator
                col.setOnClickListener { onSongClick?.invoke(item.song) }
                col.moreButton.setOnClickListener { onSongMore?.invoke(item.song) }
                // When there is no handler, the old listener is removed and long press is
                // disabled, so a recycled column cannot fire a stale callback.
                val handler = onSongLongClick
                if (handler != null) {
                    col.setOnLongClickListener { handler(item.song); true }
                } else {
                    col.setOnLongClickListener(null)
                    col.isLongClickable = false
                }
                // pageFrom is called on every song bind, so its result can change between binds.
                val pf = pageFrom?.invoke()
                if (pf != null) {
                    // The song's listIndex is passed here, not the adapter position, so Controls
                    // and header rows do not shift the logged index.
                    exposeLogHelper.setupExposeLog(holder, item.song, pf, item.listIndex)
                } else {
                    holder.setExposeLogData(null)
                    holder.setOnExposeCallback(null)
                    holder.resetExposeState()
                }
            }
            is Item.Append -> {
                // 扩充项标题
                val appendView = holder.itemView as AppendHeaderView
                appendView.bind(item.title)
                // The close button only calls onAppendClose. Removing the appended section is left
                // to whoever handles that callback.
                appendView.closeButton.setOnClickListener { onAppendClose?.invoke() }
                // Append 项不需要曝光日志
                holder.setExposeLogData(null)
                holder.setOnExposeCallback(null)
                holder.resetExposeState()
            }
            is Item.Gap -> {
                // 间隔不需要曝光日志
                holder.setExposeLogData(null)
                holder.setOnExposeCallback(null)
                holder.resetExposeState()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseMongolViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Each attach asks the holder to check exposure, so rows that scroll into view are checked
        // even before the scroll listener fires.
        holder.onViewExposed()
    }

    // 监听滚动事件，主动检查可见的 item 并触发曝光
    private val exposeScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            checkVisibleExpose(recyclerView)
        }
        
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The idle check catches the final resting position after a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkVisibleExpose(recyclerView)
            }
        }
    }
    
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The check is posted so it runs after the first layout, when child views exist.
        recyclerView.addOnScrollListener(exposeScrollListener)
        // 初始化时也检查一次
        recyclerView.post { checkVisibleExpose(recyclerView) }
    }
    
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Removing the listener keeps a later reattach from registering it twice.
        recyclerView.removeOnScrollListener(exposeScrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }
    
    /**
     * 检查可见的 ViewHolder 并主动触发曝光
     */
    private fun checkVisibleExpose(recyclerView: RecyclerView) {
        // Only the children currently laid out are checked, and any holder that is not a
        // BaseMongolViewHolder is skipped.
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(child) as? BaseMongolViewHolder
            if (holder != null) {
                // 主动调用 onViewExposed 检查可见状态
                holder.onViewExposed()
            }
        }
    }

}

/*
 * Renders search results as titled sections, each closed by a footer that is either an accent
 * "more" label or a thin spacer. BaseSongSectionAdapter drives this class by calling convertHead,
 * convertItem and convertFooter, and it consults shouldExposeLog and itemToSongModel for items.
 * convertItem stores a filtered song's message as a tag on the row background. The overridden
 * setOnItemChildClickListener reads that tag and shows the message as a toast instead of passing
 * the click on. The tag handling in these two methods must stay in step.
 */
package com.ezen.ehshig.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.base.util.PxUtils
import com.ezen.ehshig.R
import com.ezen.ehshig.model.SearchModel
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.FileUtil
import com.ezen.ehshig.view.RoundAngleImageView

import net.studymongolian.mongollibrary.MongolTextView
import net.studymongolian.mongollibrary.MongolToast

class SearchResultAdapter(pageFrom: () -> PlaySongData) :
    BaseSongSectionAdapter<String, SearchModel, Pair<Boolean, Int>>(R.layout.layout_search_title, R.layout.search_item, R.layout.layout_text, pageFrom) {
    override fun convertFooter(holder: BaseMongolViewHolder, footer: Pair<Boolean, Int>) {
        holder.itemView.setBackgroundColor(holder.itemView.context.getColor(R.color.white))
        val view = holder.getView<View>(R.id.empty_label)
        // The cast requires the label's parent to be a FrameLayout. Gravity is set to center on
        // every bind.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        view.layoutParams = layoutParams
        // When footer.first is true, the footer becomes a 40dp-wide "more" label in the accent
        // color. Otherwise it is an empty 5dp spacer.
        if (footer.first) {
            holder.setText(R.id.empty_label, R.string.more)
            holder.setTextColor(R.id.empty_label, holder.itemView.context.getColor(R.color.colorAccent))
            holder.itemView.layoutParams.width = PxUtils.dpToPx(holder.itemView.context, 40f).toInt()
        } else {
            holder.setText(R.id.empty_label, "")
            holder.itemView.layoutParams.width = PxUtils.dpToPx(holder.itemView.context, 5f).toInt()
        }
        // Clicks on label_container reach the item-child listener, so the host handles the "more"
        // tap by this view id.
        holder.addOnClickListener(R.id.label_container)
    }

    override fun convertHead(holder: BaseMongolViewHolder, header: String) {
        holder.setText(R.id.title, header)
        val view = holder.getView<View>(R.id.title_container)
        // Blank header text shrinks the title column to 5dp, so an untitled section takes almost
        // no room. Titled sections get a 30dp column.
        if (header.isBlank()) {
            view.layoutParams.width = PxUtils.dpToPx(holder.itemView.context, 5f).toInt()
        } else {
            view.layoutParams.width = PxUtils.dpToPx(holder.itemView.context, 30f).toInt()
        }
    }

    override fun convertItem(holder: BaseMongolViewHolder, item: SearchModel) {
        val imageView = holder.getView<RoundAngleImageView>(R.id.image_view)
        Glide.with(holder.itemView.context)
            .load(item.photo)
            .into(imageView)
        // Type 2 results get a 25dp round width and height, and all other types get 8dp. Both
        // branches set the values because a recycled view keeps whatever was set last.
        if (item.type == 2) {
            imageView.setRoundWidth(PxUtils.dpToPx(holder.itemView.context, 25f).toInt())
            imageView.setRoundHeight(PxUtils.dpToPx(holder.itemView.context, 25f).toInt())
        } else {
            imageView.setRoundWidth(PxUtils.dpToPx(holder.itemView.context, 8f).toInt())
            imageView.setRoundHeight(PxUtils.dpToPx(holder.itemView.context, 8f).toInt())
        }
        holder.setText(R.id.net_song_item_txt, item.title.trim())
            .addOnClickListener(R.id.net_song_item_bg)
            .addOnClickListener(R.id.net_song_more)
            .addOnClickListener(R.id.net_song_item_mv)
            .addOnLongClickListener(R.id.net_song_item_bg)
        val textView = holder.getView<MongolTextView>(R.id.net_song_item_msg)
        textView.highlightEmTags(item.subtitle.trim())
        //下载相关
        holder.getView<View>(R.id.net_song_download_visible).visibility = View.GONE
        holder.getView<View>(R.id.net_song_download_progress).visibility = View.GONE

        // kbps is compared case-insensitively. "sq" shows the sq badge, "hq" shows the hd badge,
        // and either one shows the separator line. Any other value hides all three.
        if (item.kbps.equals("sq", true)) {
            holder.getView<View>(R.id.net_song_item_sq).visibility = View.VISIBLE
            holder.getView<View>(R.id.net_song_item_hd).visibility = View.GONE
            holder.getView<View>(R.id.net_song_item_line).visibility = View.VISIBLE
        } else if (item.kbps.equals("hq", true)) {
            holder.getView<View>(R.id.net_song_item_sq).visibility = View.GONE
            holder.getView<View>(R.id.net_song_item_hd).visibility = View.VISIBLE
            holder.getView<View>(R.id.net_song_item_line).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.net_song_item_sq).visibility = View.GONE
            holder.getView<View>(R.id.net_song_item_hd).visibility = View.GONE
            holder.getView<View>(R.id.net_song_item_line).visibility = View.GONE
        }
        // The mv button is always hidden. The fire mark shows only when isfire is 1, and the vip
        // mark only when vip is 1.
        holder.setGone(R.id.net_song_item_mv , false)
        holder.setVisible(R.id.net_song_fire, item.isfire == 1)
        if (item.vip == 1){
            holder.getView<View>(R.id.net_song_item_vip).visibility = View.VISIBLE
        }else{
            holder.getView<View>(R.id.net_song_item_vip).visibility = View.GONE
        }
        //被过滤歌曲
        if (!TextUtils.isEmpty(item.hidemsg) && !FileUtil.isSongHasLocalFile(item.id)) {
            // This branch handles a song that carries hidemsg and has no local file. The message
            // is kept as the row's tag for the click wrapper, the row and title are grayed, and
            // the more button is hidden.
            holder.setTag(R.id.net_song_item_bg, item.hidemsg)
            holder.getView<View>(R.id.net_song_item_bg).setBackgroundColor(mContext.resources.getColor(R.color.colorGrayBG))
            holder.setTextColor(R.id.net_song_item_txt, mContext.resources.getColor(R.color.colorGrayDark))
            holder.getView<View>(R.id.net_song_more).visibility = View.GONE
        } else {
            // The tag is cleared because holders are recycled. A message left over from an earlier
            // row would otherwise turn taps on a playable row into a toast.
            holder.setTag(R.id.net_song_item_bg, null)
            holder.setTextColor(R.id.net_song_item_txt, mContext.resources.getColor(R.color.colorBlackTitle))
            holder.getView<View>(R.id.net_song_item_bg).setBackgroundResource(R.drawable.item_background_selector)
            // The more button shows only for types 1 and 3, the same types that shouldExposeLog
            // accepts.
            if (item.type == 1 || item.type == 3){
                holder.getView<View>(R.id.net_song_more).visibility = View.VISIBLE
            }else{
                holder.getView<View>(R.id.net_song_more).visibility = View.GONE
            }
        }
        holder.addOnClickListener(R.id.net_song_item_bg , R.id.net_song_more)
    }

    override fun shouldExposeLog(item: SearchModel): Boolean {
        return item.type == 1 || item.type == 3
    }

    /**
     * Builds a SongModel carrying only the result id. isrecommend is set to 0, and traceinfo and
     * sceneid are set to null.
     */
    override fun itemToSongModel(item: SearchModel): SongModel {
        val songModel = SongModel()
        songModel.id = item.id
        songModel.isrecommend = 0
        songModel.traceinfo = null
        songModel.sceneid = null
        return songModel
    }

    /**
     * Wraps the caller's listener. A tap on net_song_item_bg whose tag is a non-empty String shows
     * that text as a MongolToast and stops there. Every other tap goes to listener if it is
     * non-null. The wrapper is installed even when listener is null, so the toasts still appear.
     */
    override fun setOnItemChildClickListener(listener: BaseQuickAdapter.OnItemChildClickListener?) {
        super.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.net_song_item_bg) {
                val tag = view.tag
                if (tag is String && !TextUtils.isEmpty(tag)) {
                    MongolToast.makeText(mContext, tag, Toast.LENGTH_SHORT).show()
                    return@setOnItemChildClickListener
                }
            }
            listener?.onItemChildClick(adapter, view, position)
        }
    }
}

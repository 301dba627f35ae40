/*
 * Shows an album's songs as sections, with an optional titled or untitled header that introduces a
 * second group of appended songs. Each song row shows its download state, quality badge, MV, hot
 * and VIP markers. Songs that carry a hide message and have no local file are greyed out. The hide
 * message is stored as the row's view tag, so the wrapped child-click listener can show it as a
 * toast instead of passing the click on. Download progress updates arrive as bind payloads and
 * change only the two download indicators.
 */
package com.ezen.ehshig.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.FileUtil
import com.ezen.ehshig.util.getDp
import com.ezen.gallery.extend.gone
import com.lzy.okgo.model.Progress
import net.studymongolian.mongollibrary.MongolToast

/**
 * 专辑页面歌曲列表适配器
 */
class AlbumSongAdapter(pageFrom: () -> PlaySongData) : BaseSongSectionAdapter<String, SongModel, String>(R.layout.layout_list_title, R.layout.net_song_item_new, R.layout.layout_search_title, pageFrom) {

	override fun itemToSongModel(item: SongModel): SongModel {
		return item
	}

	/**
	 * Every song in this list is eligible for exposure logging.
	 */
	override fun shouldExposeLog(item: SongModel): Boolean {
		return true
	}

	/**
	 * Example: songs [a, b], appendSongs [c] and no title produce items a, b, an empty header,
	 * then c. A title with null appendSongs still adds its header on its own.
	 */
	fun setNewData(songs: List<SongModel>, appendSongs: List<SongModel>?, appendTitle: String?) {
		val sections = ArrayList<EgshigSectionModel<String, SongModel, String>>()
		songs.forEach {
			sections.add(EgshigSectionModel(null, it, null))
		}
		if (!appendTitle.isNullOrEmpty()) {
			sections.add(EgshigSectionModel(appendTitle, null, null))
		}
		if (appendSongs != null) {
			// Without a title, an empty header still separates the appended songs
			if (appendTitle.isNullOrEmpty()) {
				sections.add(EgshigSectionModel("", null, null))
			}
			appendSongs.forEach {
				sections.add(EgshigSectionModel(null, it, null))
			}
		}
		this.setNewData(sections)
	}

	override fun convertHead(holder: BaseMongolViewHolder, header: String) {
		holder.setText(R.id.title, header)

		val llTitle = holder.getView<View>(R.id.ll_title)
		val titleContainer = holder.getView<View>(R.id.title_container)

		// An empty header, used when appended songs have no title, hides the title block and
		// shrinks the container to 20dp instead of 50dp.
		if (header.isEmpty()) {
			llTitle!!.gone()
			titleContainer.layoutParams.width = getDp(20)
		} else {
			llTitle!!.gone(true)
			titleContainer.layoutParams.width = getDp(50)
		}
		holder.addOnClickListener(R.id.close_button)
	}

	override fun convertFooter(holder: BaseMongolViewHolder, footer: String) {
	}

	override fun convertItem(holder: BaseMongolViewHolder, item: SongModel) {
		holder.setText(R.id.net_song_item_txt, item.name)
				.setText(R.id.net_song_item_msg, item.sn)
				.addOnClickListener(R.id.net_song_item_bg)
				.addOnClickListener(R.id.net_song_more)
				.addOnClickListener(R.id.net_song_item_mv)
				.addOnLongClickListener(R.id.net_song_item_bg)
		// A non-null path shows the downloaded icon. With no path, a running download shows the
		// progress view while the icon stays invisible and keeps its space; otherwise both views
		// are gone.
		if (item.path == null) {
			if (item.downloading != null && item.downloading == true) {
				holder.getView<View>(R.id.net_song_download_visible).visibility = View.INVISIBLE
				holder.getView<View>(R.id.net_song_download_progress).visibility = View.VISIBLE
			} else {
				holder.getView<View>(R.id.net_song_download_visible).visibility = View.GONE
				holder.getView<View>(R.id.net_song_download_progress).visibility = View.GONE
			}
		} else {
			holder.getView<View>(R.id.net_song_download_visible).visibility = View.VISIBLE
			holder.getView<View>(R.id.net_song_download_progress).visibility = View.GONE
		}
		// Quality is matched case-insensitively: sq and hq each show their own badge plus the
		// divider line, and any other value hides all three views.
		if (item.kbps != null && item.kbps.equals("sq", true)) {
			holder.getView<View>(R.id.net_song_item_sq).visibility = View.VISIBLE
			holder.getView<View>(R.id.net_song_item_hd).visibility = View.INVISIBLE
			holder.getView<View>(R.id.net_song_item_line).visibility = View.VISIBLE
		} else if (item.kbps != null && item.kbps.equals("hq", true)) {
			holder.getView<View>(R.id.net_song_item_sq).visibility = View.INVISIBLE
			holder.getView<View>(R.id.net_song_item_hd).visibility = View.VISIBLE
			holder.getView<View>(R.id.net_song_item_line).visibility = View.VISIBLE
		} else {
			holder.getView<View>(R.id.net_song_item_sq).visibility = View.GONE
			holder.getView<View>(R.id.net_song_item_hd).visibility = View.GONE
			holder.getView<View>(R.id.net_song_item_line).visibility = View.GONE
		}
		// Whitespace and control characters are trimmed, so a blank mv string counts as no MV.
		val isMvExist = if (item.mv != null) item.mv!!.trim { it <= ' ' } != "" else false
		holder.setVisible(R.id.net_song_item_mv, isMvExist)
		holder.setVisible(R.id.net_song_fire, item.isfire == 1)
		if (item.vip == 1) {
			holder.getView<View>(R.id.net_song_item_vip).visibility = View.VISIBLE
		} else {
			holder.getView<View>(R.id.net_song_item_vip).visibility = View.GONE
		}
		val hideMsg = item.hidemsg
		// The tag and colors are set in both branches because holders are recycled, and a stale
		// tag would otherwise block clicks on a playable row.
		if (!TextUtils.isEmpty(hideMsg) && !FileUtil.isSongHasLocalFile(item.id)) {
			holder.setTag(R.id.net_song_item_bg, hideMsg)
			holder.getView<View>(R.id.net_song_item_bg).setBackgroundColor(mContext.resources.getColor(R.color.colorGrayBG))
			holder.setTextColor(R.id.net_song_item_txt, mContext.resources.getColor(R.color.colorGrayDark))
			holder.getView<View>(R.id.net_song_more).visibility = View.INVISIBLE
		} else {
			holder.setTag(R.id.net_song_item_bg, null)
			holder.setTextColor(R.id.net_song_item_txt, mContext.resources.getColor(R.color.colorBlackTitle))
			holder.getView<View>(R.id.net_song_item_bg).setBackgroundResource(R.drawable.item_background_selector)
			holder.getView<View>(R.id.net_song_more).visibility = View.VISIBLE
		}
	}

	override fun setOnItemChildClickListener(listener: BaseQuickAdapter.OnItemChildClickListener?) {
		super.setOnItemChildClickListener { adapter, view, position ->
			val hideMsg = view.tag as? String
			if (view.id == R.id.net_song_item_bg) {
				if (!hideMsg.isNullOrEmpty()) {
					MongolToast.makeText(mContext, hideMsg, 0).show()
					return@setOnItemChildClickListener
				}
			}
			listener?.onItemChildClick(adapter, view, position)
		}
	}

	override fun onBindViewHolder(holder: BaseMongolViewHolder, position: Int, payloads: MutableList<Any>) {
		// Empty payloads mean a full rebind. Otherwise only the first payload, a download
		// Progress, is read, and statuses other than LOADING and FINISH leave the views as they
		// are.
		if (payloads.isNullOrEmpty()) {
			this.onBindViewHolder(holder, position)
		} else {
			val progress = payloads[0] as Progress
			if (progress.status == Progress.LOADING) {
				holder.getView<View>(R.id.net_song_download_progress).visibility = View.VISIBLE
				holder.getView<View>(R.id.net_song_download_visible).visibility = View.INVISIBLE
			} else if (progress.status == Progress.FINISH) {
				holder.getView<View>(R.id.net_song_download_progress).visibility = View.GONE
				holder.getView<View>(R.id.net_song_download_visible).visibility = View.VISIBLE
			}
		}
	}

}

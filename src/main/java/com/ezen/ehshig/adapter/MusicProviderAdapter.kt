/*
 * Binds each SongModel into a download-song row: a name and sn line picked by app language, a
 * formatted size, a quality badge, and whether the row can be tapped. When LanguageUtil reports
 * MONGOL the plain name and sn are shown; otherwise the Zn fields are preferred, each falling back
 * on its own. Every branch sets each view it touches, so a recycled row never keeps the previous
 * song's text, badge or click state.
 */
package com.ezen.ehshig.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.R
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.FileUtil

class MusicProviderAdapter(layoutResId: Int, data: MutableList<SongModel>) : BaseQuickAdapter<SongModel, BaseMongolViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseMongolViewHolder, model: SongModel?) {
        if (model==null) return

        if (LanguageUtil.getLanguage(helper.itemView.context) == LanguageUtil.MONGOL) {
            helper.setText(R.id.download_song_item_txt, model.name)
                .setText(R.id.download_song_item_msg, model.sn)
        } else {
            // Fall back to the default name / sn when the Chinese one is missing
            val name = if (TextUtils.isEmpty(model.nameZn)) model.name else model.nameZn
            val sn = if (TextUtils.isEmpty(model.snZn)) model.sn else model.snZn
            helper.setText(R.id.download_song_item_txt, name).setText(R.id.download_song_item_msg, sn)
        }



        // A null size shows an empty string rather than leaving the old row's size in place.
        helper.setText(R.id.download_song_item_size, model.size?.let { FileUtil.formatFileSize(it) } ?: "")




        // The match ignores case, so "SQ" or "sq" shows the sq badge and "hq" shows the hd badge.
        // Any other value, null included, hides both.
        if (model.kbps != null && model.kbps.equals("sq", true)) {

            helper.getView<View>(R.id.download_song_item_sq).visibility = View.VISIBLE
            helper.getView<View>(R.id.download_song_item_hd).visibility = View.GONE

        } else if (model.kbps != null && model.kbps.equals("hq", true)) {

            helper.getView<View>(R.id.download_song_item_sq).visibility = View.GONE
            helper.getView<View>(R.id.download_song_item_hd).visibility = View.VISIBLE

        } else {

            helper.getView<View>(R.id.download_song_item_sq).visibility = View.GONE
            helper.getView<View>(R.id.download_song_item_hd).visibility = View.GONE

        }

        // Unusable songs show the label and have the background's click listener cleared. Without
        // this, a recycled row that was once usable would still report taps through the adapter's
        // child click callback.
        if (model.isCanUseInVideo) {
            helper.setGone(R.id.cannot_use_label, false)
            helper.addOnClickListener(R.id.download_song_item_bg)
        } else {
            helper.setGone(R.id.cannot_use_label, true)
            helper.setOnClickListener(R.id.download_song_item_bg, null)
        }
    }
}

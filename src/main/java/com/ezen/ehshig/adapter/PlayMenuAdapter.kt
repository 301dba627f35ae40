/*
 * Binds SongClickModel menu items through view binding, writing the name into both the vertical
 * and the horizontal label and showing only one of them, depending on language. Items whose
 * enablad is false are dimmed to half alpha and have the row's click listener removed. All other
 * items register the row for the adapter's child click callback.
 */
package com.ezen.ehshig.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HolderSongMenuBinding
import com.ezen.ehshig.model.song.SongClickModel
import com.ezen.ehshig.util.getDp
import com.ezen.gallery.extend.gone

/**
 * Function: 播放菜单列表
 */
class PlayMenuAdapter : BaseQuickAdapter<SongClickModel, BaseMongolViewHolder>(R.layout.holder_song_menu) {
    override fun convert(helper: BaseMongolViewHolder, item: SongClickModel) {
        HolderSongMenuBinding.bind(helper.itemView).run {
            mongolTitleLabel.text = item.name
            mongolTitleLabel.gravity = Gravity.CENTER_VERTICAL
            chineseTitleLabel.text = item.name
            iconImageView.setImageResource(item.image)
            // Only an explicit false disables the item, so a null enablad counts as enabled.
            if (item.enablad == false) {
                root.alpha = 0.5f
                helper.getView<View>(R.id.holder_song_menu)?.setOnClickListener(null)
            } else {
                helper.addOnClickListener(R.id.holder_song_menu)
                root.alpha = 1f
            }
            val params = iconImageView.layoutParams as ViewGroup.MarginLayoutParams
            if (LanguageUtil.isMongol(mContext)) {
                mongolTitleLabel.gone(true)
                chineseTitleLabel.gone(false)
                // The margins are reset to zero here so that a recycled row does not keep the 10dp
                // side margins set in the other branch.
                params.setMargins(0, 0, 0, 0)
            } else {
                mongolTitleLabel.gone(false)
                chineseTitleLabel.gone(true)
                params.setMargins(10.getDp(), 0, 10.getDp(), 0)
            }
        }
    }
}

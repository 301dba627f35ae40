/*
 * Backs a pager of full-size PlayPageView pages, one for each SongModel. The adapter owns the song
 * list, and the list changes only through updateSongs. That method diffs the old list against the
 * new one by id and equality, then dispatches precise change notifications. safeInset is turned
 * into padding only when a page binds, so changing it does not repad pages that are already bound.
 */
package com.ezen.ehshig.adapter

import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.RecyclerView
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.view.PlayPageView

class PlayPageAdapter : RecyclerView.Adapter<PlayPageAdapter.PlayPageViewHolder>() {
    
    private val songs = ArrayList<SongModel>()
    
    /**
     * With the default NONE, every side is 0 and the bottom padding becomes 20dp + 5dp.
     */
    var safeInset: Insets = Insets.NONE
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayPageViewHolder {
        // Create a PlayPageView for each item
        val playPageView = PlayPageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return PlayPageViewHolder(playPageView)
    }
    
    override fun onBindViewHolder(holder: PlayPageViewHolder, position: Int) {
        // Bind the song data to the PlayPageView
        holder.view.apply {
            setPadding(
                safeInset.left,
                safeInset.top,
                safeInset.right,
                (if (safeInset.bottom == 0) 20.getDp() else safeInset.bottom) + 5.getDp()
            )
            bind(songs[position])
        }
        
    }
    
    override fun onViewRecycled(holder: PlayPageViewHolder) {
        super.onViewRecycled(holder)
    }
    
    override fun getItemCount(): Int = songs.size
    
    fun updateSongs(newSongs: List<SongModel>) {
        // The callback keeps a reference to the live songs list, so the diff must run before
        // clear(). Otherwise the old side would read the new contents and no changes would be
        // found.
        val diffCallback = SongDiffCallback(songs, newSongs)
        val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(diffCallback)
        
        songs.clear()
        songs.addAll(newSongs)
        // Dispatching after the swap means any rebinds it triggers read the new songs.
        diffResult.dispatchUpdatesTo(this)
    }
    
    class PlayPageViewHolder(val view: PlayPageView) : RecyclerView.ViewHolder(view)
    
    private class SongDiffCallback(
        private val oldSongs: List<SongModel>,
        private val newSongs: List<SongModel>
    ) : androidx.recyclerview.widget.DiffUtil.Callback() {
        
        override fun getOldListSize(): Int = oldSongs.size
        
        override fun getNewListSize(): Int = newSongs.size
        
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldSongs[oldItemPosition].id == newSongs[newItemPosition].id
        }
        
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This relies on SongModel's equals to decide whether an unchanged id needs a rebind.
            return oldSongs[oldItemPosition] == newSongs[newItemPosition]
        }
    }
}

/*
 * Declares the contract for controlling a queue of SongModel items: adding songs, replacing or
 * reordering the list, picking or deleting by zero-based position, moving back or forward, setting
 * the loop mode and reacting when playback completes.
 */
package com.ezen.ehshig.manager.play

import com.ezen.ehshig.livedata.play.PlayingContextLiveDataActual
import com.ezen.ehshig.model.song.SongModel

interface IControlSongList {
    /**
     * Gives callers the playing context as live data they can observe.
     */
    fun getActualPlayingContextLiveData(): PlayingContextLiveDataActual
    /**
     * Unlike insertMusicList, this reports a Boolean result for the single insert.
     */
    fun insertMusic(data: SongModel): Boolean
    /** 添加歌曲信息到PlayList中 **/
    fun insertMusicList(dataList: List<SongModel>)
    //添加单曲
    fun insertSongPlay(data: SongModel)
    fun sortPlayList(list: List<SongModel>)
    /** 上一首播放 **/
    fun playLast()
    /** 播放(特定歌曲) ,下标从 0 开始 **/
    fun playNum(num: Int)
    /**
     *@param list 播放列表
     *@param index 从第几个开始播放，下标从0开始
     *@param needPlay 是否立刻播放，默认播放
     */
    fun setPlayingList(list: List<SongModel>, index: Int, needPlay: Boolean = true)
    /** 删除PlayList中指定歌曲 **/
    fun deleteListMusic(position: Int)
    fun getPlayNum(): Int
    /** 设置LOOP模式 **/

    fun getLoop(): ELoopState
    /**
     * Paired with getLoop, which reads back the ELoopState set here.
     */
    fun setLoopState(loopState: ELoopState)

    fun getSongListId(): String


    /** 播放结束时，回调 **/
    fun onCompletion()
    /**
     * Forward counterpart of playLast.
     */
    fun playNext()

    // 开启电台效果
    fun startRadio(id: String, hooksongid: String? = null)
}

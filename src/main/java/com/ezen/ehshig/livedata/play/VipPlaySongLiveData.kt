/*
 * Process-wide MutableLiveData for a SongModel, read by PlayProgressLiveData's audition check.
 */
package com.ezen.ehshig.livedata.play

import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.model.song.SongModel

object VipPlaySongLiveData: MutableLiveData<SongModel>()

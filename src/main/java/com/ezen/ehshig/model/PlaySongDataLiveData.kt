package com.ezen.ehshig.model

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.model.song.PlaySongData

/**
 * 재생곡자료
 */
object PlaySongDataLiveData : MutableLiveData<PlaySongData>()

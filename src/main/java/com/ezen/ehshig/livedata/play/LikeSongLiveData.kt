/*
 * Process-wide MutableLiveData holding a LikeSongModel, with no value until one is set.
 */
package com.ezen.ehshig.livedata.play

import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.model.song.LikeSongModel

object LikeSongLiveData : MutableLiveData<LikeSongModel>()

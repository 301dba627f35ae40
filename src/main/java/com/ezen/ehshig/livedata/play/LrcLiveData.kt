/*
 * Process-wide MutableLiveData holding an LrcModel, with no value until one is set.
 */
package com.ezen.ehshig.livedata.play

import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.model.song.LrcModel

object LrcLiveData : MutableLiveData<LrcModel>()

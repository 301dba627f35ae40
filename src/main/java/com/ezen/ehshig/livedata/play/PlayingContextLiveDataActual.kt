/*
 * Starts from a PlayingContext built from two empty lists and 0, so its value is never null
 * initially.
 */
package com.ezen.ehshig.livedata.play

import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.model.PlayingContext

class PlayingContextLiveDataActual: MutableLiveData<PlayingContext>(
    PlayingContext(
        emptyList(),
        emptyList(),
        0
    )
)

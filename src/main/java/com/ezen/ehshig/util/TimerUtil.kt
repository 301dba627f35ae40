/*
 * Runs a sleep countdown that pauses playback when it reaches zero, and publishes the set and
 * remaining seconds to the shared PlayTimeLiveData about once a second. Each setTime call cancels
 * any running countdown first, so only one runs at a time. The loop lives in the PlayService
 * lifecycleScope, so it ends with that scope.
 */
package com.ezen.ehshig.util

import androidx.lifecycle.lifecycleScope
import com.ezen.ehshig.livedata.play.PlayTimeLiveData
import com.ezen.ehshig.model.PlayCloseTimeModel
import com.ezen.ehshig.service.PlayService
import com.ezen.ehshig.viewmodel.play.LrcViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TimerUtil(private val playService: PlayService) {
    private val timeLiveData: PlayTimeLiveData = PlayTimeLiveData.get()
    private var timeJob: Job? = null

    fun setTime(time: Int) {
        if (timeJob?.isActive == true) {
            timeJob?.cancel()
            timeJob = null
        }

        // Zero turns the timer off and publishes (0, 0), the same cleared state the loop publishes
        // when it finishes.
        if (time == 0) {
            timeLiveData.value = PlayCloseTimeModel(0, 0)
        } else {
            timeJob = playService.lifecycleScope.launch {
                // The end moment in epoch seconds: time=300 started at second 1000 gives 1300.
                // Remaining time is recomputed from the clock on each tick, so the count does not
                // drift when a delay runs long.
                var lastTime = System.currentTimeMillis() / 1000 + time

                while (isActive) {
                    val currentTime = System.currentTimeMillis() / 1000
                    val remainTime = (lastTime - currentTime).toInt()
                    if (remainTime > 0) {
                        timeLiveData.value = PlayCloseTimeModel(time, remainTime)
                        delay(1000)
                    } else {
                        timeJob?.cancel()
                        timeJob = null
                        LrcViewModel.staticPause()
                        timeLiveData.value = PlayCloseTimeModel(0, 0)
                        break
                    }
                }
            }
        }
    }
}

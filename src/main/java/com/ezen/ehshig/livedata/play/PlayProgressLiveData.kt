/*
 * Publishes the player's position by polling IControlPlay.currentTime on the main looper every 600
 * ms. start stores the player and restarts the polling loop, and each handled message sets the
 * value and re-posts itself. The overridden setValue compares each new position with
 * VipPlaySongLiveData and PlayingContextLiveData, and moves to the next song once an audition
 * passes its end.
 */
package com.ezen.ehshig.livedata.play

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import com.ezen.base.util.RecommendType
import com.ezen.ehshig.manager.play.IControlPlay
import com.ezen.ehshig.util.RecommendUtil
import com.ezen.ehshig.viewmodel.play.LrcViewModel

object PlayProgressLiveData: LiveData<Int>() {
    /**
     * If this is null when a message arrives, the handler neither updates the value nor re-posts.
     */
    private var controlPlay: IControlPlay? = null

    private val timeHandler : Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            controlPlay?.let {
                value = it.currentTime
                // Re-posting from inside the handler keeps the loop running, and what = 1 is the
                // only message used.
                sendEmptyMessageDelayed(1,600)
            }
        }
    }

    @MainThread
    fun start(controlPlay: IControlPlay) {
        this.controlPlay = controlPlay
        // Clearing any pending message first makes the new player get polled at once, with a
        // single loop.
        stopSendPlayTime()
        startSendPlayTime()
    }

    private fun startSendPlayTime() {
        // The hasMessages check keeps a second loop from starting while a message is already
        // queued.
        if (!timeHandler.hasMessages(1))
            timeHandler.sendEmptyMessage(1)
    }

    private fun stopSendPlayTime() {
        if (timeHandler.hasMessages(1))
            timeHandler.removeMessages(1)
    }

    override fun setValue(value: Int?) {
        super.setValue(value)
        //正在播放的试听歌曲超过试听时长时，切换到下一首
        VipPlaySongLiveData.value?.let {
            val need = it.ad?.need ?: 0
            val endAudition = it.ad?.endAudition
            // All of these must hold: an ad with need above zero, a non-null endAudition, and the
            // VIP song being the one playing. For example, value 31500 with endAudition 30 gives
            // 31.5 > 30, so a Click is sent and the next song plays.
            if (it.ad != null && need > 0 && endAudition != null &&
                it.id == PlayingContextLiveData.value?.playingSong?.id &&
                ((value ?: 0) / 1000f) > endAudition
            ) {
                with(RecommendUtil) { it.send(RecommendType.Click) }
                LrcViewModel.staticPlayNext()
            }
        }
    }
}

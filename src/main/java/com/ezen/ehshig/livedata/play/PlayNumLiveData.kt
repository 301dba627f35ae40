/*
 * Polls the playback controller on the main thread every 600 ms and publishes its current time.
 * Each published value is also checked against the current song's audition limit, and the next
 * song plays once that limit is passed.
 */
package com.ezen.ehshig.livedata.play

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.LiveData

import com.ezen.ehshig.manager.play.IControlPlay
import com.ezen.ehshig.viewmodel.play.LrcViewModel

/**
 * 播放数字LiveData，用于发送当前播放音乐的位置
 */
object PlayNumLiveData : LiveData<Int>() {

    private var controlPlay: IControlPlay? = null

    /**
     * Reschedules itself after each tick, so the loop ends when a tick finds controlPlay null.
     */
    private val timeHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            controlPlay?.run {
                setValue(currentTime)
                sendEmptyMessageDelayed(1, 600)
            }
        }
    }

    fun start(controlPlay: IControlPlay?) {
        this.controlPlay = controlPlay
        // Removing any pending tick first keeps a single polling loop running after each start
        // call.
        stopSendPlayTime()
        startSendPlayTime()
    }

    private fun startSendPlayTime() {
        if (!timeHandler.hasMessages(1)) {
            timeHandler.sendEmptyMessage(1)
        }
    }

    private fun stopSendPlayTime() {
        if (timeHandler.hasMessages(1)) {
            timeHandler.removeMessages(1)
        }
    }

    /**
     * 设置数据会进行广播
     */
    override fun setValue(value: Int?) {
        super.setValue(value)
        val songModel = VipPlaySongLiveData.value ?: return

        val need = songModel.ad?.need ?: 0
        val endAudition = songModel.ad?.endAudition

        if (songModel.ad == null || need <= 0 || endAudition == null) {
            return
        }

        if (songModel.id != PlaySongLiveData.get().value?.id) {
            return
        }

        // 超过试听结束时间则播放下一首
        if ((value ?: 0) / 1000f > endAudition) {
            LrcViewModel.staticPlayNext()
        }
    }
}

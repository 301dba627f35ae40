/*
 * Reports a "recommend little" event for a song after a delay. It broadcasts NOTI_NEXT at once,
 * then a coroutine waits, sends a PlayActionData through BaseViewModel and calls the API. The
 * pending job is kept in one shared field, so cancelRecommendLittle can stop it before it fires
 * and broadcast NOTI_LAST instead. Each call replaces that reference, so only the latest job can
 * be cancelled.
 */
package com.ezen.ehshig.util

import android.content.Intent
import com.ezen.base.util.RecommendType
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.song.PlayActionData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 推荐相关工具类
 */
object RecommendUtil {

    private var recommendLittleJob: Job? = null

    /**
     * 延迟一段时间后上报推荐事件
     */
    fun recommendLittle(delay: Long = 6000, song: SongModel) {
        // Builds a new SongModel holding only the id, trace, scene and recommend fields plus the
        // copied attribution. The delayed job then reads these values rather than the caller's
        // object.
        val copySong = SongModel().apply {
            id = song.id
            traceinfo = song.traceinfo
            sceneid = song.sceneid
            isrecommend = song.isrecommend
            copyRecommendationAttributionFrom(song)
        }
        val it = Intent().apply {
            action = "NOTI_NEXT"
            setPackage(HomeApplication.getInstance().packageName)
        }
        HomeApplication.getInstance().sendBroadcast(it)
        recommendLittleJob = HomeApplication.getInstance().coroutineScope.launchSafe{
            delay(delay)
            val playActionData = PlayActionData()
            playActionData.actionData = PlayActionData.PlayActionForm.RECOMMEND_LITTLE
            playActionData.songid = copySong.id
            playActionData.sourceSong =  copySong
            BaseViewModel.sendPlayAction(playActionData)
            // Cleared before the network call, so cancelRecommendLittle no longer sees a pending
            // job once the play action has been sent.
            recommendLittleJob = null
            Api().recommendLittle(mutableMapOf(Pair("songid", copySong.id))).invoke()
        }
    }

    /**
     * 取消上一次未执行的 recommendLittle 事件
     */
    fun cancelRecommendLittle() {
        //停止上一次
        if (recommendLittleJob?.isActive == true) {
            // Cancel and NOTI_LAST happen only while the delay is still pending, so a job that has
            // already fired sends no NOTI_LAST.
            recommendLittleJob?.cancel()
            val it = Intent().apply {
                action = "NOTI_LAST"
                setPackage(HomeApplication.getInstance().packageName)
            }
            HomeApplication.getInstance().sendBroadcast(it)
        }
    }

    @JvmStatic
    fun SongModel.send(type: RecommendType) {
    }



}

/*
 * Builds exposure ("show") log maps for song rows and home-module rows and binds them to view
 * holders, which call back once the item is exposed. Each setup call derives a dedup key. A key
 * enters exposeCache only when that callback fires, so later binds of an already reported item get
 * no log data. A key is either a plain song id, a song_ or homeid_ key, or a composite of delivery
 * id, that key and server position.
 */
package com.ezen.ehshig.adapter

import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.manager.play.PlayCommand
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.RecommendationAttributionUtil

class ExposeLogHelper {
    /**
     * Lives as long as this helper, so dedup is per helper instance.
     */
    private val exposeCache = mutableSetOf<String>()

    //支持日志首页推荐的页面
    private val supportHomeIds = setOf(
        "home_recommend_daily",
        "home_recommend_radio"
    )

    /**
     * 生成曝光上报日志
     */
    fun buildSongExposeLog(item: SongModel, pageFrom: PlaySongData, position: Int, isPlayingList: Boolean = false): Map<String, String> {
        // Insertion-ordered; the later putAll from pageFrom overwrites any same-named keys set
        // above it.
        val logData = linkedMapOf<String, String>()
        logData["session"] = HomeApplication.getInstance().sessionId
        logData["songid"] = item.id ?: ""
        logData["position"] = position.toString()
        logData["isrecommend"] = item.isrecommend.toString()
        logData["action_time"] = (System.currentTimeMillis() / 1000).toString()
        logData["action"] = "show"
        logData["playinglist"] = if (isPlayingList) "1" else "0"
        logData.putAll(pageFrom.getMap())
        item.traceinfo?.let { logData["traceinfo"] = it }
        item.sceneid?.let { logData["sceneid"] = it }
        logData["playdevice"] = PlayCommand.currentPlayDevice()
        // The cast lets appendEvent write into the same map that is returned.
        RecommendationAttributionUtil.appendEvent(logData as MutableMap<String, String?>, item, "visible_show", position)
        return logData
    }

    /**
     * 设置 item 曝光绑定
     */
    @JvmOverloads
    fun setupExposeLog(holder: BaseMongolViewHolder, item: SongModel, pageFrom: PlaySongData, position: Int, isPlayingList: Boolean = false) {
        val songId = item.id
        val key = songCacheKey(item, position)
        // Rows with no id, or already reported, are cleared so a recycled holder cannot fire a
        // previous row's log.
        if (songId.isNullOrEmpty() || key.isNullOrEmpty() || exposeCache.contains(key)) {
            holder.setExposeLogData(null)
            holder.setOnExposeCallback(null)
            holder.resetExposeState()
            return
        }
        val logData = buildSongExposeLog(item, pageFrom, position, isPlayingList)
        holder.setExposeLogData(logData)
        holder.setOnExposeCallback {
            exposeCache.add(key)
        }
        // Called on both paths so exposure tracking restarts for the newly bound row.
        holder.resetExposeState()
    }

    /**
     * 生成 PlaySongData，用于日志上下文
     */
    fun buildPlaySongDataFromJump(jump: Map<String, String>?): PlaySongData {
        val pageFrom = PlaySongData().apply {
            type = PlaySongData.PlayForm.JUMPLIST
        }
        jump?.let {
            it["homeid"]?.let { id -> pageFrom.homeid = id }
            it["albumid"]?.let { id -> pageFrom.albumId = id }
            it["singerid"]?.let { id -> pageFrom.singerId = id }
            it["radioid"]?.let { id -> pageFrom.radioId = id }
        }
        return pageFrom
    }

    /**
     * 为首页模块数据构造曝光日志
     *
     * @return 曝光日志数据；既没有 songid 也不是支持的首页模块时返回 null
     */
    fun buildHomeItemExposeLog(jump: Map<String, String>?, position: Int): Map<String, String>? {
        val songId = jump?.get("songid")
        val homeId = jump?.get("homeid") ?: ""
        // For example, jump {homeid=home_recommend_daily} with no songid still gets a log, while
        // {homeid=other} alone returns null.
        if (songId.isNullOrEmpty() && !supportHomeIds.contains(homeId)) {
            return null
        }
        val pageFrom = buildPlaySongDataFromJump(jump)
        val logData = linkedMapOf<String, String>()
        logData["session"] = HomeApplication.getInstance().sessionId
        logData["position"] = position.toString()
        logData["action_time"] = (System.currentTimeMillis() / 1000).toString()
        logData["action"] = "show"
        logData["isrecommend"] = "1"
        logData["playinglist"] = "0"
        // Jump entries are copied verbatim, then pageFrom's map and playdevice override any
        // matching keys.
        jump?.let { logData.putAll(it) }
        logData.putAll(pageFrom.getMap())
        logData["playdevice"] = PlayCommand.currentPlayDevice()
        RecommendationAttributionUtil.appendEvent(logData as MutableMap<String, String?>, jump, "visible_show", position)
        return logData
    }

    /**
     * 设置 item 曝光绑定
     */
    fun setupHomeItemExposeLog(holder: BaseMongolViewHolder, jump: Map<String, String>?, position: Int) {
        val songId = jump?.get("songid")
        val homeId = jump?.get("homeid")
        // Example: songid=12 gives song_12; adding delivery_id=d1 with no server_position at
        // position 3 turns it into delivery_d1_song_12_3.
        var key = when {
            !songId.isNullOrEmpty() -> "song_$songId"
            !homeId.isNullOrEmpty() -> "homeid_$homeId"
            else -> null
        }
        val deliveryId = jump?.get("delivery_id")
        val serverPosition = jump?.get("server_position") ?: position.toString()
        if (!deliveryId.isNullOrEmpty() && !key.isNullOrEmpty()) {
            key = "delivery_${deliveryId}_${key}_$serverPosition"
        }
        if (key.isNullOrEmpty()) {
            holder.setExposeLogData(null)
            holder.setOnExposeCallback(null)
            holder.resetExposeState()
            return
        }
        if (exposeCache.contains(key)) {
            holder.setExposeLogData(null)
            holder.setOnExposeCallback(null)
            holder.resetExposeState()
            return
        }
        // This can still be null when the key comes from a homeid outside supportHomeIds with no
        // songid; the callback is registered regardless.
        holder.setExposeLogData(buildHomeItemExposeLog(jump, position))
        holder.setOnExposeCallback { exposeCache.add(key!!) }
        holder.resetExposeState()
    }

    /**
     * Example: id 7 with deliveryId d2 and no serverPosition at position 4 gives
     * delivery_d2_song_7_4. Without a delivery id the key is just 7.
     */
    private fun songCacheKey(item: SongModel, position: Int): String? {
        val songId = item.id ?: return null
        val deliveryId = item.deliveryId
        if (deliveryId.isNullOrEmpty()) {
            return songId
        }
        val serverPosition = item.serverPosition ?: position
        return "delivery_${deliveryId}_song_${songId}_$serverPosition"
    }

    /**
     * A radio subhometype yields radio_ plus the radioid, or radio_null when that key is absent,
     * since toString is called on the nullable lookup. recommend yields itself.
     */
    private fun getSubHomeId(jump: Map<String, String>?) : String? {
        jump ?: return null
        val subHomeType = jump["subhometype"] ?: return null
        return when (subHomeType){
            "radio" -> "${subHomeType}_${jump["radioid"].toString()}"
            "recommend" -> return subHomeType
            else -> null
        }
    }
}

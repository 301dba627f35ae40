/*
 * Holds the usage record of one app session. Device, app and channel details are captured once,
 * when the object is built. Counters, flags and ad timestamps are filled in while the session
 * runs. Most mutators update their state and then call EventLogManager.saveAndUploadIfNeed, so
 * each change reaches the manager right away. Assigning endTime, duration or userId directly
 * triggers no save. Timestamps are whole seconds since the epoch.
 */
package com.ezen.base.model

import android.content.pm.PackageManager
import android.os.Build

import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.App
import com.ezen.base.util.AppUtils
import com.ezen.base.util.DeviceUtils
import com.ezen.base.util.LanguageUtil

class EventLogModel(private val startReason: String) {

    companion object {
        /**
         * Reads the channel string from the app's manifest metadata. It uses the flags overload on
         * API 33 and later and the int overload below that. It yields an empty string when the
         * package lookup fails or the key is absent.
         */
        private fun getMetaDataFromApp(): String {
            try {
                val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    App.app?.packageManager?.getApplicationInfo(
                        App.app?.packageName!!,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    App.app?.packageManager?.getApplicationInfo(
                        App.app?.packageName!!,
                        PackageManager.GET_META_DATA
                    )
                }
                return (info?.metaData?.getString("UMENG_CHANNEL")) ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }
    }

    private val uuid: String? = App.uuid
    private val session = App.session
    private val system = "android"
    private val version: String = AppUtils.getAppVersionCode().toString()
    private val lang = if (LanguageUtil.getLanguage(App.app) == LanguageUtil.CHINESE) "cn" else "mn"
    private val device = DeviceUtils.getDeviceStr()
    /**
     * Evaluated once per instance, so the manifest lookup runs for every new session object.
     */
    private val channel = getMetaDataFromApp()
    private val sdkVersion = DeviceUtils.getSDKVersionCode().toString()

    /**
     * Integer division truncates to seconds; for example, 12345 ms becomes 12.
     */
    val startTime: Long = System.currentTimeMillis() / 1000
    var userId: String? = App.userIdGetter?.invoke()

    /**
     * Starts equal to the construction time, and assigning it later triggers no save.
     */
    var endTime: Long = System.currentTimeMillis() / 1000

    var endReason: String? = null
        set(value) {
            field = value
            EventLogManager.saveAndUploadIfNeed()
        }

    var firstAction: FirstAction? = null
        set(value) {
            // Once a non-null action is stored, later assignments return here, so it is neither
            // overwritten nor saved again.
            if (field != null) {
                return
            }
            field = value
            EventLogManager.saveAndUploadIfNeed()
        }

    var isLogin: Boolean? = null
        set(value) {
            field = value
            // Re-reads userId from App.userIdGetter so the record follows the new login state.
            userId = App.userIdGetter?.invoke()
            EventLogManager.saveAndUploadIfNeed()
        }

    var buyVip: Boolean? = null
        set(value) {
            field = value
            EventLogManager.saveAndUploadIfNeed()
        }

    var isMember: Boolean? = null
        private set

    var isMemberEver: Boolean? = null
        private set

    var duration: Long = 0

    private var foregroundTime: Long = 0

    private var listenSongCount = 0
    private var listenSongTime: Long = 0
    //展示广告的时间戳
    private val showAdTimes = mutableListOf<Long>()
    //点击广告时间戳
    private val clickAdTimes = mutableListOf<Long>()
    //听过的歌曲
    private val listenSongs = mutableListOf<String>()

    fun showAd() {
        showAdTimes.add(System.currentTimeMillis() / 1000)
        EventLogManager.saveAndUploadIfNeed()
    }

    fun clickAd() {
        clickAdTimes.add(System.currentTimeMillis() / 1000)
        EventLogManager.saveAndUploadIfNeed()
    }

    /**
     * Passing forceSave as false updates both flags without a save, leaving the write to a later
     * mutator.
     */
    fun setMember(isMember: Boolean, isMemberEver: Boolean, forceSave: Boolean = true) {
        this.isMember = isMember
        this.isMemberEver = isMemberEver
        if (forceSave) {
            EventLogManager.saveAndUploadIfNeed()
        }
    }


    /**
     * Empty song names are neither listed nor counted, but their listenTime still adds to the
     * total; for example, listenSong("", 30) only raises listenSongTime by 30.
     */
    fun listenSong(song: String, listenTime: Long) {
        if (song.isNotEmpty()) {
            listenSongs.add(song)
            listenSongCount++
        }
        listenSongTime += listenTime
        EventLogManager.saveAndUploadIfNeed()
    }

    fun addForegroundTime(time: Long) {
        foregroundTime += time
        EventLogManager.saveAndUploadIfNeed()
    }

}

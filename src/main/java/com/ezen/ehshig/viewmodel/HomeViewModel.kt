/*
 * Builds the home screen state: refresh fetches the home list from the network, caches it as JSON
 * in shared preferences and falls back to that cache when the request fails, then publishes the
 * result to homeList. Scroll items, menu visibility and dark mode are derived from homeList.
 * Construction triggers both the first refresh and the activity banner load. Each publish
 * overwrites the ad placement fields. songClick works apart from this state and turns a
 * recommended item into a song dialog.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.manager.RecommendHookManager
import com.ezen.ehshig.manager.play.PlayCommand
import com.ezen.ehshig.model.BannerModel
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.model.Scrool
import com.ezen.ehshig.model.home.HomeNewModel
import com.ezen.ehshig.model.song.SongListModel
import com.ezen.ehshig.util.Convert
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe

class HomeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts at 0, so the first refresh always passes the five-minute throttle.
     */
    private var lastRefreshTime: Long = 0
    val homeList = MutableLiveData<HomeNewModel>()

    /**
     * These derived values emit only once homeList has been set.
     */
    val scrollData: LiveData<List<Scrool>> = homeList.map { it.scroolList }
    val menuVisibility: LiveData<Boolean> = homeList.map { !it.menu.isNullOrEmpty() }
    val blackMode: LiveData<Boolean> = homeList.map { it.blackmode == 1 }
    var adScrollIndex: Int = 0
    var adHomeIndex: Int = 0 //默认第几个插入广告

    val activityBanner: MutableLiveData<BannerModel?> = MutableLiveData()

    var adScrollId: String = ""   // 广告ID
    var adHomeId: String = ""   // 广告ID
    init {

        refresh()
        loadActivityBanner()
    }

    fun refresh(force: Boolean = false) {
        // A refresh already in flight blocks new ones, even forced ones.
        if (loadingModel.value == true) return
        // Example: last success at 1,000,000 ms and now 1,200,000 ms gives 200,000 < 300,000, so a
        // non-forced call returns; force skips only this check.
        if (!force && (System.currentTimeMillis() - lastRefreshTime) < 300000) return // 5 minutes

        loadingModel.value = true

        viewModelScope.launchSafe(
            failed = { loadingModel.value = false },
            block = {
                var fresh: HomeNewModel? = null
                RecommendHookManager.refresh()
                try {
                    val body = mutableMapOf<String, String?>("playdevice" to PlayCommand.currentPlayDevice())
                    val rsp = Api().getHomeList(body).invoke<HomeNewModel>()
                    SharedPreferenceUtil.put(getApplication(), "KEY_HOME_CACHE", Convert.toJson(rsp))
                    lastRefreshTime = System.currentTimeMillis() // 仅在网络成功后更新
                    fresh = rsp

                } finally {
                    // 网络失败时使用缓存数据，异常仍会继续抛出
                    val data = fresh
                        ?: SharedPreferenceUtil.getString(getApplication(), "KEY_HOME_CACHE", "")!!
                            .takeIf { it.isNotEmpty() }
                            ?.let { Convert.fromJson(it, HomeNewModel::class.java) }

                    // Data is null only when the network step failed and no non-empty cache
                    // exists, which leaves homeList untouched.
                    if (data != null) {
                        if (data.body != null) {
                            loadingModel.value = false
                        }

                        // A missing scrollad resets both indices to 0 and both ids to empty, so ad
                        // settings from an earlier load do not linger.
                        adScrollIndex = data.scrollad?.num ?: 0
                        adScrollId = data.scrollad?.adid.orEmpty()
                        adHomeId = data.scrollad?.homeadid.orEmpty()
                        adHomeIndex = data.scrollad?.homenum ?: 0

                        homeList.value = data

                        // Membership flags are passed as booleans, with 1 meaning true; nothing is
                        // logged when there is no log instance.
                        EventLogManager.log?.run {
                            setMember(data.member == 1, data.member_before == 1)
                        }
                    }
                }
            },
        )
    }

    //点击播放首页推荐歌曲
    fun songClick(data: DataModel) {
        val songid = data.songid ?: return
        // Copies the recommendation tracking fields from the clicked item onto the first fetched
        // song; an empty result, or a top activity that is not a BaseActivity, ends the call
        // without a dialog.
        viewModelScope.launchSafe(block = {
            // 获取单曲详情
            val body = mutableMapOf<String, String?>()
            body["musics"] = songid
            val songList = Api().getSongForList(body).invoke<SongListModel>()

            // 获取播放信息
            val songModel = songList.list.firstOrNull() ?: return@launchSafe
            songModel.sceneid = data.sceneid
            songModel.traceinfo = data.traceinfo
            songModel.isrecommend = data.isrecommend
            songModel.requestId = data.requestId
            songModel.deliveryId = data.deliveryId
            songModel.serverPosition = data.serverPosition
            songModel.schemaVersion = data.schemaVersion
            val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return@launchSafe
            val dialog =
                SongClickDialog(activity).apply { setSongModel(songModel, true) }
            activity.showDialoging(dialog)
        })
    }

    /**
     * 加载活动Banner
     */
    private fun loadActivityBanner() {
        // The banner is published only when the server marks it shown and supplies an image URL;
        // any other response or any exception sets null, so the banner stays hidden.
        viewModelScope.launchSafe(block = {
            try {
                val data = Api().getActivityBanner().async<BannerModel>()
                // 如果需要显示且返回了图片，显示Banner
                if (data.isShow && !data.imageUrl.isNullOrEmpty()) {
                    activityBanner.value = data
                } else {
                    activityBanner.value = null
                }
            } catch (e: Exception) {
                // 如果加载失败，Banner不显示
                activityBanner.value = null
            }
        })
    }

}

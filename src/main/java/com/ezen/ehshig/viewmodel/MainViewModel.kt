/*
 * Drives the main screen's background work: on creation it starts the splash and start-screen
 * reward ads, then repeats that each time the app returns to the foreground, and records when it
 * leaves. It observes VIP song plays to maybe show a reward ad, with AdManager.showingAd as a
 * shared flag so that one play request runs at a time. It keeps the chosen tab index and fills the
 * calendar cache, first from bundled data and then from the network when today's row is missing.
 * onCleared removes the listeners and observers that init adds.
 */
package com.ezen.ehshig.viewmodel

import advertisment.AdManager
import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.ezen.base.model.EventFrom
import com.ezen.base.util.AppUtils
import com.ezen.base.util.Utils
import com.ezen.ehshig.advertisment.RewardAdManager
import com.ezen.ehshig.advertisment.SplashAdManager
import com.ezen.ehshig.data.database.CalendarDatabase
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.livedata.play.VipPlaySongLiveData
import com.ezen.ehshig.model.CalendarModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.AlmanacSeeder
import com.ezen.ehshig.util.launchSafe
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar

class MainViewModel(application: Application) : BaseViewModel(application), Observer<SongModel> {


    /**
     * Holds the index last passed to onClickItem.
     */
    val chioceItemLiveData = MutableLiveData<Int>()

    init {
        Log.d("tabbarindexbug","init")
        viewModelScope.launchSafe {
            SplashAdManager.start()
            RewardAdManager.showStartScreenAdIfNeed(this@MainViewModel)
            // Registered with this view model as the key, the same key onCleared uses to
            // unregister.
            AppUtils.registerAppStatusChangedListener(
                this,
                object : Utils.OnAppStatusChangedListener {
                    override fun onForeground() {
                        // Any return to the foreground after init is marked as Background before
                        // the ads restart.
                        SplashAdManager.appStartType = SplashAdManager.AppStartType.Background
                        viewModelScope.launchSafe {
                            SplashAdManager.start()
                            RewardAdManager.showStartScreenAdIfNeed(this@MainViewModel)
                        }
                    }

                    override fun onBackground() {
                        // Epoch seconds, truncated to Int.
                        SplashAdManager.goBackgroundTime =
                            (System.currentTimeMillis() / 1000).toInt()
                    }
                })
        }
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer or the
        // view model keeps receiving songs.
        VipPlaySongLiveData.observeForever(this)
    }

    override fun onCleared() {
        super.onCleared()
        AppUtils.unregisterAppStatusChangedListener(this)
        VipPlaySongLiveData.removeObserver(this)
    }

    fun onClickItem(activity:FragmentActivity,num:Int){
        chioceItemLiveData.value = num
        Log.d("tabbarindexbug","onClickItem: "+num)
    }

    override fun onChanged(song: SongModel) {
        // Songs that arrive while the flag is set are dropped, not queued.
        if (AdManager.showingAd) {
            return
        }
        AdManager.showingAd = true
        // The flag is cleared in function, so a failed or cancelled ad still lets later songs
        // show ads.
        viewModelScope.launchSafe(function = {
            AdManager.showingAd = false
        }) {
            RewardAdManager.showAdIfNeed(song, EventFrom.PlaySong)
        }
    }

    /** 内置月历落库，今天缺数据时再从网络补拉。 */
    fun loadCalendarIfNeeded() {
        // Yields true when findDate returns a row for today's "yyyy-MM-dd" string, false when it
        // returns null.
        val d = Single.fromCallable {
            // 先把 APP 内置的月历数据落库
            AlmanacSeeder.seedIfNeeded(getApplication())

            // 今天已有缓存时不再请求网络
            CalendarDatabase.getInstance(getApplication()).calendarDao().findDate(
                SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
            )?.let { true } ?: false
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ hasToday ->
                if (!hasToday) loadCalendarFromNet()
            }, { loadCalendarFromNet() })
        // Any error in seeding or lookup also falls back to the network fetch.
        addDisposable(d)
    }

    private fun loadCalendarFromNet() {
        val calendarDao = CalendarDatabase.getInstance(getApplication()).calendarDao()
        val currentTime = Calendar.getInstance().time
        val today = SimpleDateFormat("yyyy-MM-dd").format(currentTime)
        val params = hashMapOf<String, String>().apply { this["date"] = today }
        // The subscriber destructures the response and takes its first component as the list.
        val d = Api().getCalendars(params)
            .observeOn(Schedulers.io())
            .subscribe({ (list) ->
                val gson = Gson()
                // The array is sized to the response and the loop fills every slot before
                // insertAll, so an empty list inserts zero rows.
                val models = arrayOfNulls<CalendarModel>(list.size).also { Log.d("MainViewModel","load calendar size: "+list.size)}
                list.forEachIndexed { index, model ->
                    val json = gson.toJson(model)
                    // Each row stores the item's date plus the whole item serialized as JSON in
                    // content.
                    models[index] = CalendarModel().apply {
                        date = model.date
                        content = json
                    }
                }
                calendarDao.insertAll(*models)
            }, {
                // 网络失败时忽略
            })
        addDisposable(d)
    }
}

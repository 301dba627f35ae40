/*
 * Loads and shows rewarded video ads from two ad providers (GDT and CSJ), or opens a member
 * payment sheet when no ad loads or the user picks the VIP option. The start-screen, per-song and
 * Flutter entry points all call loadAd, which keeps one loaded ad cached under an MD5 of its
 * request, so a repeat request reuses it while it can still be shown. Each entry point clears that
 * cache before showing an ad, so a consumed ad is never returned again. The start-screen and
 * per-song paths skip work when a sheet tagged "MemberPaySheet" is already added, and gotoMember
 * checks the same tag before adding one.
 */
package com.ezen.ehshig.advertisment

import advertisment.CSJRewardAd
import advertisment.GDTRewardAd
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ezen.base.advertisment.RewardAD
import com.ezen.base.model.EventFrom
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.App
import com.ezen.base.util.LoadingDialogHelper
import com.ezen.base.util.MD5Util
import com.ezen.base.util.Utils
import com.ezen.ehshig.R
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.FreeTrialSheet
import com.ezen.ehshig.dialog.MemberPaySheet
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.view.LanguageText
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel

object RewardAdManager {
    /**
     * Holds the MD5 request key paired with the last ad that loaded successfully; it is shared by
     * all entry points and set to null before any ad is shown.
     */
    private var cacheRewardAD: Pair<String, RewardAD>? = null

    /**
     * Set to the current millis after a per-song reward ad whose showLoadedAd result was not
     * false; it stays 0 until that happens.
     */
    var clientRewardTime: Long = 0

    private val loadingDialogHelper = LoadingDialogHelper()

    private suspend fun loadAd(
        partnerAdIdAndroidV2: String,
        gdtAdIdAndroid: String,
        gdtFirst: Int = 1,
        extra: String = ""
    ): RewardAD? {
        // All four inputs form the key, so the same ids with gdtFirst 0 instead of 1, or a
        // different extra, miss the cache.
        val md5 = MD5Util.getMD5(partnerAdIdAndroidV2 + gdtAdIdAndroid + gdtFirst + extra)
        val cacheAdPair = cacheRewardAD
        if (cacheAdPair != null) {
            // The cached ad is reused only when the key matches and the ad still reports canShow;
            // otherwise the cache is dropped and a fresh load begins.
            if (cacheAdPair.first == md5 && cacheAdPair.second.canShow()) {
                return cacheAdPair.second
            }
        }
        cacheRewardAD = null
        val adPairList = mutableListOf<Pair<RewardAD, String>>()
        // When exactly one id is blank, only the other provider is tried; when both are blank the
        // list stays empty and the method returns null.
        if (gdtAdIdAndroid.isBlank() || partnerAdIdAndroidV2.isBlank()) {//都为空 或 某个为空
            if (gdtAdIdAndroid.isNotBlank()) {
                adPairList.add(GDTRewardAd() to gdtAdIdAndroid)
            } else if (partnerAdIdAndroidV2.isNotBlank()) {
                adPairList.add(CSJRewardAd() to partnerAdIdAndroidV2)
            }
        } else {
            // A gdtFirst of 1 tries GDT first; any other value tries CSJ first, and the other
            // provider becomes the fallback.
            if (gdtFirst == 1) {
                adPairList.add(GDTRewardAd() to gdtAdIdAndroid)
                adPairList.add(CSJRewardAd() to partnerAdIdAndroidV2)
            } else {
                adPairList.add(CSJRewardAd() to partnerAdIdAndroidV2)
                adPairList.add(GDTRewardAd() to gdtAdIdAndroid)
            }
        }
        // Providers load one after another; the first successful load is cached and returned, so a
        // later provider is never loaded.
        adPairList.forEach {
            val loadAd = it.first
            val loadAdId = it.second
            if (loadAd.load(loadAdId, App.uuid, extra)) {
                cacheRewardAD = md5 to loadAd
                return loadAd
            }
        }
        return null
    }

    /**
     * Millis when the start-screen sheet last closed, sent to the server as lastShowTime; it is 0
     * until the first display.
     */
    private var startScreenShowTime = 0L
    suspend fun showStartScreenAdIfNeed(viewModel: BaseViewModel) {
        if (ActivityUtils.getTopUsefulActivity(AppCompatActivity::class.java)?.supportFragmentManager?.findFragmentByTag(
                "MemberPaySheet"
            )?.isAdded == true
        )
            return
        // If fetching the user ids throws, the request continues with empty params.
        val params: MutableMap<String, String> = try {
            viewModel.getUserIdsOb(mutableMapOf())()
        } catch (e: Exception) {
            mutableMapOf()
        }
        params["lastShowTime"] = startScreenShowTime.toString()
        val adConfig = Api().getFreeTrialAd(params)()
        // A missing config or an empty title means nothing is shown at start.
        if (adConfig == null || adConfig.title.isEmpty())
            return
        val partnerAdIdAndroidV2 = adConfig.partnerAdIdAndroidV2
        val gdtAdIdAndroid = adConfig.gdtAdIdAndroid
        val gdtFirst = adConfig.gdtFirst
        val ad =
            loadAd(partnerAdIdAndroidV2, gdtAdIdAndroid, gdtFirst)
        if (ad == null) {
            gotoMember("", "firstscreenrewardnoad", EventFrom.AppStart)
            return
        }
        val activity = ActivityUtils.getTopUsefulActivity()

        // If the top activity is not an AppCompatActivity, no sheet is shown and no result is
        // reported.
        if (activity is AppCompatActivity) {
            Log.d("RewardAdManager", "showStartScreenAdIfNeed: $activity")
            val type = FreeTrialSheet().showSuspend(
                activity.supportFragmentManager,
                EventFrom.AppStart,
                null,
                adConfig.title,
                adConfig.adText,
                adConfig.vipText,
                adConfig.adbgcolor,
                adConfig.adtextcolor,
                adConfig.memberbgcolor,
                adConfig.memberbgtextcolor,
                false
            )

            // A fresh map is built, so the result report does not carry lastShowTime.
            val params: MutableMap<String, String> = try {
                viewModel.getUserIdsOb(mutableMapOf())()
            } catch (e: Exception) {
                mutableMapOf()
            }
            // Recorded after the sheet returns, whichever choice the user made.
            startScreenShowTime = System.currentTimeMillis()
            when (type) {
                FreeTrialSheet.ClickType.AD -> {
                    params["dialogClick"] = "ad"
                    cacheRewardAD = null
                    val showSuccess = ad?.showLoadedAd()
                    // Sends the string form of showLoadedAd's result, or "noad" when that result
                    // is null.
                    params["rewarded"] = (showSuccess?.toString() ?: "noad")
                    if (showSuccess == true) {
                        viewModel.showMsg(LanguageText(R.string.success_free_trial))
                    }
                }
                FreeTrialSheet.ClickType.VIP -> {
                    params["dialogClick"] = "vip"
                    gotoMember("", "firstscreenrewardad", EventFrom.AppStartVipDialog)
                }
                else -> {
                    params["dialogClick"] = "cancel"
                }
            }
            Api().freeTrialResult(params)()
        }
    }

    /**
     * Returns early when the song has no ad config, ad.need is 0, the app is in the background, no
     * live AppCompatActivity exists, or a member sheet is already open.
     */
    suspend fun showAdIfNeed(song: SongModel, from: EventFrom) {
        var needFrom = from
        val ad = song.ad ?: return
        if (ad.need == 0) {
            return
        }
        if (!Utils.isAppForeground()) {
            return
        }
        val activity = ActivityUtils.getTopUsefulActivity(AppCompatActivity::class.java)
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (activity.supportFragmentManager.findFragmentByTag("MemberPaySheet")?.isAdded == true)
            return
        // The loading dialog appears only for ClickPlayingTip and is closed after loading, whether
        // or not an ad loaded.
        if (from == EventFrom.ClickPlayingTip) {
            loadingDialogHelper.showLoadDialog()
        }
        val partnerAdIdAndroidV2 = ad.partnerAdIdAndroidV2
        val gdtAdIdAndroid = ad.gdtAdIdAndroid
        val gdtFirst = ad.gdtFirst
        // The song id in extra becomes part of the cache key, so a cached ad is reused only for
        // the same song.
        val extra = "{\"songid\": \"" + song.id + "\"}"
        val loadAd = loadAd(partnerAdIdAndroidV2, gdtAdIdAndroid, gdtFirst, extra)
        if (needFrom == EventFrom.ClickPlayingTip) {
            loadingDialogHelper.cancelLoadDialog()
        }
        if (loadAd == null) {
            gotoMember(song.id, "rewardnoad", needFrom)
            return
        }
        Log.d("RewardAdManager", "showAdIfNeed: $activity")
        val type = FreeTrialSheet().showSuspend(
            activity.supportFragmentManager,
            needFrom,
            song,
            ad.title,
            ad.adtitle,
            ad.membertitle,
            ad.adbgcolor,
            ad.adtextcolor,
            ad.memberbgcolor,
            ad.memberbgtextcolor,
            true
        )
        when (type) {
            FreeTrialSheet.ClickType.AD -> {
                // Playback pauses while the ad plays.
                LrcViewModel.staticPause()
                cacheRewardAD = null
                val showSuccess = loadAd?.showLoadedAd()
                // Only an explicit false resumes playback; true or null records the reward time
                // and reloads the song.
                if (showSuccess == false) {
                    LrcViewModel.staticPlay()
                } else {
                    clientRewardTime = System.currentTimeMillis()
                    LrcViewModel.reloadSong()
                }
            }
            FreeTrialSheet.ClickType.VIP -> {
                // Maps the source to its VIP-dialog variant for the member sheet, e.g. PlaySong
                // becomes PlaySongVipDialog; any other source passes through unchanged.
                needFrom = if (from == EventFrom.AppStart) {
                    EventFrom.AppStartVipDialog
                } else if (from == EventFrom.PlaySong) {
                    EventFrom.PlaySongVipDialog
                } else if (from == EventFrom.ClickPlayingTip) {
                    EventFrom.ClickPlayingTipVipDialog
                } else
                    needFrom
                gotoMember(song.id, "rewardad", needFrom)
            }
            else -> {
            }
        }
    }

    /**
     * Null ids are treated as blank, and gdtFirst 1 with an empty extra is used. Returns null when
     * no ad loads, otherwise the result of showLoadedAd.
     */
    suspend fun showFlutterAd(csjAdId: String?, gdtAdId: String?): Boolean? {
        val partnerAdIdAndroidV2 = csjAdId ?: ""
        val gdtAdIdAndroid = gdtAdId ?: ""
        val ad = loadAd(partnerAdIdAndroidV2, gdtAdIdAndroid)
        if (ad == null) {
            return null
        }
        cacheRewardAD = null
        return ad.showLoadedAd()
    }


    /**
     * Does nothing when there is no AppCompatActivity or a "MemberPaySheet" is already added;
     * otherwise passes type, from.value and songid to the sheet as Bundle arguments.
     */
    suspend fun gotoMember(
        songid: String,
        type: String = "rewardad",
        from: EventFrom
    ) {
        val topFragment =
            ActivityUtils.getTopUsefulActivity(AppCompatActivity::class.java) ?: return
        if (topFragment.supportFragmentManager.findFragmentByTag("MemberPaySheet")?.isAdded == true)
            return
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("from", from.value)
        bundle.putString("songid", songid)
        MemberPaySheet().apply {
            arguments = bundle
        }.show(topFragment.supportFragmentManager, "MemberPaySheet")
    }
}

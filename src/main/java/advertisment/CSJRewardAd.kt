/*
 * Loads a rewarded video ad into this instance, then shows it once and reports whether a reward
 * was granted. load tags each attempt with a fresh session id for its log lines and suspends until
 * the SDK loads or caches an ad. It then stores the ad and starts a three-minute local expiry.
 * showLoadedAd takes the stored ad, plays it on the top usable activity and resumes with the
 * reward flag on close or skip. It returns null on a video error, a missing or SDK-expired ad, or
 * an unusable activity. canShow requires both the SDK expiry and the local window to be in the
 * future.
 */
package advertisment

import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ezen.base.advertisment.RewardAD
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.App
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import java.util.UUID
import kotlin.coroutines.resume

class CSJRewardAd: RewardAD {

    /**
     * Set by the load and v2 cached callbacks, and cleared when the ad is shown or found expired.
     */
    internal var loadedAd: TTRewardVideoAd? = null
    // A loaded ad is only considered showable for three minutes after loading
    internal var selfExpireTime = 0L
    /**
     * Reset at the start of each show, written by either reward callback, and read when the ad
     * closes or is skipped.
     */
    private var rewarded = false
    /**
     * Empty until the first load; it only prefixes log lines.
     */
    internal var sessionId = ""

    override suspend fun load(adid: String, deviceId: String?, extra: String): Boolean {
        sessionId = UUID.randomUUID().toString()
        Timber.i("[CSJRewardAd-$sessionId] 开始预加载广告 - adId: $adid, deviceId: $deviceId, extra: $extra")
        val ttan = TTAdManagerHolder.get().createAdNative(App.app)
        val adSlot = AdSlot.Builder()
            .setCodeId(adid)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .setUserID(deviceId)
            .setMediaExtra(extra)
            .build()

        Timber.i("[CSJRewardAd-$sessionId] 开始加载广告")
        // Both the load and cached callbacks can fire for one request, so the isActive checks let
        // only the first one resume the coroutine.
        return suspendCancellableCoroutine<Boolean> { cont ->
            val adListener = object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    Timber.e("[CSJRewardAd-$sessionId] 广告加载失败 - errorCode: $code, errorMsg: $msg")
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    Timber.i("[CSJRewardAd-$sessionId] 广告加载成功")
                    // For example, a load at t ms allows showing until t + 180000 ms.
                    selfExpireTime = System.currentTimeMillis() + 3 * 60 * 1000
                    loadedAd = ad
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                }

                override fun onRewardVideoCached() {
                    Timber.i("[CSJRewardAd-$sessionId] 视频缓存完成")
                }

                // This path stores the ad but leaves selfExpireTime alone, so canShow depends on
                // the value set in onRewardVideoAdLoad.
                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    Timber.i("[CSJRewardAd-$sessionId] 视频缓存完成(v2)")
                    loadedAd = ad
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                }
            }
            ttan.loadRewardVideoAd(adSlot, adListener)
        }
    }

    override suspend fun showLoadedAd(): Boolean? {
        loadedAd?.let {
            // Only the SDK's timestamp is checked here; the three-minute window is applied by
            // canShow.
            if (System.currentTimeMillis() >= it.expirationTimestamp) {
                Timber.w("[CSJRewardAd-$sessionId] 加载的广告已过期")
                loadedAd = null
                return null
            }
            Timber.i("[CSJRewardAd-$sessionId] 开始展示已加载的广告 Thread: ${Thread.currentThread().name}")
            val returnResult = suspendCancellableCoroutine<Boolean?> { cont ->
                rewarded = false
                val activity = ActivityUtils.getTopUsefulActivity()
                Timber.i("[CSJRewardAd-$sessionId] Activity: $activity")
                // Returning here leaves loadedAd set, so the same ad can be shown again once an
                // activity is available.
                if (activity == null || activity.isDestroyed || activity.isFinishing) {
                    Timber.w("[CSJRewardAd-$sessionId] Activity: $activity 不可用，无法展示广告")
                    if (cont.isActive) cont.resume(null)
                    return@suspendCancellableCoroutine
                }
                val adListener = object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        Timber.i("[CSJRewardAd-$sessionId] 广告开始展示")
                    }

                    override fun onAdVideoBarClick() {
                        Timber.i("[CSJRewardAd-$sessionId] 广告被点击")
                        EventLogManager.log?.clickAd()
                    }

                    override fun onAdClose() {
                        Timber.i("[CSJRewardAd-$sessionId] 广告关闭 - rewarded: $rewarded")
                        // If no reward callback arrived before closing, this resumes with false.
                        if (cont.isActive) cont.resume(rewarded)
                    }

                    override fun onVideoComplete() {
                        Timber.i("[CSJRewardAd-$sessionId] 视频播放完成")
                    }

                    override fun onVideoError() {
                        Timber.e("[CSJRewardAd-$sessionId] 视频播放出错")
                        // null here separates a playback failure from a completed but unrewarded
                        // view.
                        if (cont.isActive) cont.resume(null)
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        errorCode: Int,
                        errorMsg: String?
                    ) {
                        Timber.i("[CSJRewardAd-$sessionId] 获得奖励 旧接口 - rewardVerify: $rewardVerify")
                        rewarded = rewardVerify
                    }

                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?
                    ) {
                        Timber.i("[CSJRewardAd-$sessionId] 获得奖励 新接口 - isRewardValid: $isRewardValid, rewardType: $rewardType")
                        rewarded = isRewardValid
                    }

                    override fun onSkippedVideo() {
                        Timber.i("[CSJRewardAd-$sessionId] 视频被跳过 - rewarded: $rewarded")
                        // A later onAdClose after a skip is ignored by the isActive check.
                        if (cont.isActive) cont.resume(rewarded)
                    }
                }
                // Cleared before showing, so one loaded ad is shown at most once.
                loadedAd = null
                it.setRewardAdInteractionListener(adListener)
                it.showRewardVideoAd(activity)
                EventLogManager.log?.showAd()
            }
            return returnResult
        } ?: run {
            Timber.w("[CSJRewardAd-$sessionId] 没有已加载的广告")
            return null
        }
    }

    override suspend fun canShow(): Boolean {
        // With no loaded ad the SDK expiry falls back to 0, so this is false. With an SDK expiry
        // of t+3600000 and a load at t, it is true only until t+180000.
        return System.currentTimeMillis() < (loadedAd?.expirationTimestamp ?: 0L) && System.currentTimeMillis() < selfExpireTime
    }

}

/*
 * Preloads one rewarded video per instance and later plays it, turning the SDK's listener
 * callbacks into suspending calls. load creates a RewardVideoAD with this object as its listener,
 * stores it in loadedAd and parks a continuation that onADLoad or onError resumes. showLoadedAd
 * clears loadedAd, starts playback and parks a second continuation that onADClose resumes with the
 * rewarded flag, or onError with null. canShow adds a local three-minute expiry on top of the
 * SDK's own isValid check. Because both continuations live in fields, the same listener methods
 * serve whichever call is pending.
 */
package advertisment

import com.ezen.base.advertisment.RewardAD
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.App
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.util.AdError
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * 广点通激励视频类
 * 通过预加载和消费的机制管理激励视频
 */
class GDTRewardAd : RewardAD, RewardVideoADListener {
    
    companion object {
        /** 广告自身过期时间(ms) */
        private const val SELF_AD_EXPIRED_TIME_MILLS: Long = 180_000
    }
    
    /** 预加载的激励视频广告对象 */
    var loadedAd: RewardVideoAD? = null
    
    /** 广告自身过期时间(ms) */
    private var selfExpireTime = 0L
    
    /** 是否获得奖励 */
    private var rewarded = false
    
    /** 用于加载广告的协程 */
    var loadContinuation: CancellableContinuation<Boolean>? = null
    
    /** 用于展示广告的协程 */
    var showContinuation: CancellableContinuation<Boolean?>? = null
    
    /** 用于日志追踪的唯一标识 */
    private var sessionId = ""
    
    /**
     * 预加载广告
     * @param adid 广告ID
     * @param deviceId 设备ID，用于服务端验证
     * @param extra 额外参数，用于服务端验证
     * @return 是否加载成功
     */
    override suspend fun load(adid: String, deviceId: String?, extra: String): Boolean {
        // A fresh id per load tags every log line of this load and of the show that follows, so
        // separate sessions can be told apart in the logs.
        sessionId = UUID.randomUUID().toString()
        Timber.i("[GDTRewardAd-$sessionId] 开始预加载广告 - adId: $adid, deviceId: $deviceId, extra: $extra")
        
        AdManager.insureInitGDT()
        val loader = RewardVideoAD(App.app, adid, this)
        this.loadedAd = loader
        
        // 服务端验证配置
        val verifyOption = ServerSideVerificationOptions.Builder()
            .setUserId(deviceId)
            .setCustomData(extra)
            .build()
        // Set before loadAD below, so the request carries the device id as user id and extra as
        // custom data for server-side reward verification.
        loader.setServerSideVerificationOptions(verifyOption)

        Timber.i("[GDTRewardAd-$sessionId] 开始加载广告")
        // Suspends until onADLoad resumes with the SDK's validity result, or onError resumes with
        // false.
        return suspendCancellableCoroutine { continuation ->
            loadContinuation = continuation
            loader.loadAD()
        }
    }
    
    /**
     * 展示已加载的广告
     * @return 用户是否获得奖励，null表示广告加载失败或展示失败
     */
    override suspend fun showLoadedAd(): Boolean? {
        // 检查是否有已加载的广告
        val loader = loadedAd
        if (loader == null) {
            Timber.w("[GDTRewardAd-$sessionId] 没有已加载的广告")
            return null
        }
        
        // 检查广告是否有效
        if (!loader.isValid) {
            Timber.w("[GDTRewardAd-$sessionId] 已加载的广告已失效")
            // An ad the SDK reports as expired is dropped, so a new load is needed before anything
            // can be shown.
            loadedAd = null
            return null
        }
        
        Timber.i("[GDTRewardAd-$sessionId] 开始展示已加载的广告")
        // Reset so that a reward from an earlier playback cannot carry over into this result.
        rewarded = false
        
        return suspendCancellableCoroutine { continuation ->
            showContinuation = continuation
            // Cleared before playing, which makes each loaded ad single-use: a second showLoadedAd
            // returns null until load runs again.
            loadedAd = null
            loader.showAD()
            EventLogManager.log?.showAd()  // 记录广告展示
        }
    }
    
    /**
     * 检查是否有可用的预加载广告
     * @return 是否有可用广告
     */
    override suspend fun canShow(): Boolean {
        // Both conditions must hold; for example, an ad loaded at t=0 that the SDK still calls
        // valid is showable only until t=180000 ms.
        return loadedAd?.isValid == true && System.currentTimeMillis() < selfExpireTime
    }
    
    /**
     * 广告加载成功回调
     */
    override fun onADLoad() {
        val isValid = loadedAd?.isValid
        Timber.i("[GDTRewardAd-$sessionId] 广告加载成功 - isValid: $isValid")
        
        // A load that completes but reports an invalid ad counts as failure, and selfExpireTime is
        // left unchanged.
        if (isValid == true) {
            // 设置自身过期时间
            selfExpireTime = System.currentTimeMillis() + SELF_AD_EXPIRED_TIME_MILLS
            loadContinuation?.apply {
                // isActive guards against resuming a continuation whose caller has already been
                // cancelled.
                if (isActive) {
                    resume(true)
                    loadContinuation = null
                }
            }
        } else {
            loadContinuation?.apply {
                if (isActive) {
                    resume(false)
                    loadContinuation = null
                }
            }
        }
    }
    
    /**
     * 视频缓存完成回调
     */
    override fun onVideoCached() {
        Timber.i("[GDTRewardAd-$sessionId] 视频缓存完成")
    }
    
    /**
     * 广告展示回调
     */
    override fun onADShow() {
        Timber.i("[GDTRewardAd-$sessionId] 广告开始展示")
    }
    
    /**
     * 广告曝光回调
     */
    override fun onADExpose() {
        Timber.i("[GDTRewardAd-$sessionId] 广告曝光")
    }
    
    /**
     * 获得奖励回调
     * @param rewardData 奖励数据
     */
    override fun onReward(rewardData: Map<String, Any>?) {
        Timber.i("[GDTRewardAd-$sessionId] 获得奖励 - rewardData: $rewardData")
        // Only recorded here; the value is handed back to the caller when the ad closes.
        rewarded = true
    }
    
    /**
     * 广告点击回调
     */
    override fun onADClick() {
        Timber.i("[GDTRewardAd-$sessionId] 广告被点击")
        EventLogManager.log?.clickAd()  // 记录广告点击
    }
    
    /**
     * 视频播放完成回调
     */
    override fun onVideoComplete() {
        Timber.i("[GDTRewardAd-$sessionId] 视频播放完成")
    }
    
    /**
     * 广告关闭回调
     */
    override fun onADClose() {
        Timber.i("[GDTRewardAd-$sessionId] 广告关闭 - rewarded: $rewarded")
        showContinuation?.apply {
            if (isActive) {
                // Yields true only if onReward fired during this playback, and false when the user
                // closed before earning the reward.
                resume(rewarded)
            }
        }
    }
    
    /**
     * 广告错误回调
     * @param error 错误信息
     */
    override fun onError(error: AdError?) {
        Timber.e("[GDTRewardAd-$sessionId] 广告加载失败 - errorCode: ${error?.errorCode}, errorMsg: ${error?.errorMsg}")
        
        // One error callback serves both phases, so whichever continuation is still active
        // receives the failure: false for a load, null for a show.
        loadContinuation?.apply {
            if (isActive) {
                resume(false)
            }
        }
        
        showContinuation?.apply {
            if (isActive) {
                resume(null)
            }
        }
    }
}

/*
 * Asks the backend for a start-up ad configuration, then shows what it chooses: an SDK splash
 * followed by an SDK full-screen ad, a custom splash, or only tip content, and finally an optional
 * membership prompt. start is the single entry point; it raises AdManager.showingAd for its whole
 * run and clears it in finally, so overlapping calls return early. Seconds elapsed since the last
 * splash, full-screen ad and member dialog, plus goBackgroundTime and appStartType set by callers,
 * go out with each request so the server can pace ads. Every step is reported through
 * LogUtil.sendAdAction, and tip and floating-button state is kept in shared preferences.
 */
package com.ezen.ehshig.advertisment

import advertisment.AdManager
import advertisment.CSJFullScreenAd
import advertisment.CSJSplashAD
import advertisment.GDTFullScreenAd
import advertisment.GDTSplashAD
import advertisment.MobFullScreenAD
import advertisment.MobSplashAD

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.ezen.base.advertisment.ADException
import com.ezen.base.model.EventFrom
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.MainActivity
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.activity.VipActivity
import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.fragment.HomeFragment
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.model.FirstAdModel
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.getTopUsefulActivity
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.view.FloatImageView
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.JumpViewModel
import com.ezen.ehshig.viewmodel.MsgThrowable
import com.ezen.gallery.extend.removeFromParent
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object SplashAdManager {
    /**
     * Each value is sent as the request's "status" parameter; a null appStartType is sent as
     * "start".
     */
    sealed class AppStartType(val value: String) {
        object Start : AppStartType("start")
        object Background : AppStartType("background")
        object Splash : AppStartType("splash")
    }

    /**
     * Caps the whole SDK chain in showSdkAd, splash plus tips plus full-screen. On expiry the
     * chain is cancelled, a "splashtimeout" event is logged and start goes on to the member
     * prompt.
     */
    private const val SDK_SPLASH_TIMEOUT_MS = 30_000L

    /**
     * Epoch seconds truncated to Int. Zero means not shown yet in this process and is reported as
     * "0".
     */
    private var splashLastShownTime = 0
    private var fullscreenLastShownTime = 0
    /**
     * Epoch seconds at which the app went to the background, set outside this object. Zero makes
     * "bactime" "0".
     */
    var goBackgroundTime: Int = 0
    @JvmStatic
    var appStartType: AppStartType? = null
    private var memberDialogLastShownTime = 0
    /**
     * Overwritten from every successful response, so it becomes null when the latest response
     * carries none.
     */
    var download2udiskurl : String? = null
    suspend fun start() {
        // Guards against a second start while one is running or while another component shows an
        // ad.
        if (AdManager.showingAd) {
            return
        }
        // May suspend while a permission prompt is open. showingAd is raised only after it
        // returns.
        askPermissionIfNeed()
        AdManager.showingAd = true
        try {
            val uuid = HomeApplication.getInstance().uuid
            val metrics = HomeApplication.getInstance().resources.displayMetrics
            val currentTimeSecond = System.currentTimeMillis() / 1000
            val map = mutableMapOf<String, String>().apply {
                this["did"] = uuid
                this["w"] = metrics.widthPixels.toString()
                this["h"] = metrics.heightPixels.toString()
                // Elapsed seconds, e.g. background at 1000 and now 1090 gives bactime "90". The
                // same rule applies to the three fields below.
                if (goBackgroundTime > 0) {
                    this["bactime"] = (currentTimeSecond - goBackgroundTime).toString()
                } else {
                    this["bactime"] = "0"
                }
                if (splashLastShownTime > 0) {
                    this["showtime"] = (currentTimeSecond - splashLastShownTime).toString()
                } else {
                    this["showtime"] = "0"
                }
                if (fullscreenLastShownTime > 0) {
                    this["showscreentime"] = (currentTimeSecond - fullscreenLastShownTime).toString()
                } else {
                    this["showscreentime"] = "0"
                }
                if (memberDialogLastShownTime > 0) {
                    this["membertime"] = (currentTimeSecond - memberDialogLastShownTime).toString()
                } else {
                    this["membertime"] = "0"
                }
                this["status"] = appStartType?.value ?: AppStartType.Start.value
                this["activity"] = ActivityUtils.getTopActivity()?.javaClass?.simpleName ?: ""
            }.let { BaseActivity.addIdsToken(it) }
            // The same map is logged as the "requestapi" event before the call and reused, with a
            // changed type, for the error event.
            map["type"] = "requestapi"
            LogUtil.sendAdAction(map)
            // On any failure the error event is logged with code and msg where available, then the
            // exception is rethrown. The finally block still clears showingAd.
            val result = try {
                Log.d("SplashAdManager", "request: $map")
                Api().getFirstAd(map).invoke()
            } catch (e: Throwable) {
                map["type"] = "requestapierr"
                when (e) {
                    is NetException -> {
                        val errorMsg = e.msg
                        map["code"] = e.errorCode.toString()
                        map["msg"] =
                            errorMsg.getText(ActivityUtils.getTopActivity() ?: HomeApplication.getInstance().applicationContext).toString()
                    }

                    is MsgThrowable -> {
                        val msg = e.msg
                        map["msg"] =
                            msg.getText(ActivityUtils.getTopActivity() ?: HomeApplication.getInstance().applicationContext).toString()
                    }

                    else -> {
                        map["msg"] = e.message ?: ""
                    }
                }
                LogUtil.sendAdAction(map)
                throw e
            }
            // A forced logout does not stop processing. The ad and the member prompt are still
            // handled.
            if (result.loginout == 1) {
                BaseViewModel.loginOut()
            }
            LogUtil.sendAdAction(
                mutableMapOf(
                    "type" to "gotohome",
                    "gotohome" to (result.gotohome ?: ""),
                    "admodelid" to result.id.toString()
                )
            )
            Log.d("SplashAdManager", "response: $result")
            SplashAdManager.download2udiskurl = result.download2udiskurl
            // "1" runs the SDK chain under the timeout, "2" shows the custom splash and stamps its
            // time once show returns, and anything else only shows tips from result.data. Only the
            // "1" path reaches showTipsIfNeed through showSdkAd.
            when (result.type) {
                "1" -> {
                    // A null result means the timeout cancelled showSdkAd. A normal completion
                    // returns Unit, which is non-null.
                    val completed = withTimeoutOrNull(SDK_SPLASH_TIMEOUT_MS) { showSdkAd(result) }
                    if (completed == null) {
                        Log.w("SplashAdManager", "showSdkAd timed out (${SDK_SPLASH_TIMEOUT_MS}ms), releasing showingAd")
                        LogUtil.sendAdAction(
                            mutableMapOf(
                                "type" to "splashtimeout",
                                "admodelid" to result.id.toString()
                            )
                        )
                    }
                }
                "2" -> {
                    CustomSplashAD(result).show("")
                    splashLastShownTime = (System.currentTimeMillis() / 1000).toInt()
                }
                else -> {
                    result.data?.let { showTipsIfNeed(it) }
                }
            }
            Log.d("SplashAdManager", "gotoMemberIfNeed: $result")
            // Reached after every branch that returns normally, including a timed-out SDK chain.
            gotoMemberIfNeed(result.membertip)
        } finally {
            // Runs on success, on a rethrown request error and on cancellation alike.
            AdManager.showingAd = false
        }
    }

    /**
     * Splash order is admob first when its id is set, then gdt or csj depending on result.gdt,
     * then the other one as a fallback. After that come tips and a full-screen chain of admob, csj
     * and gdt. An ADException counts as "not shown" and moves on to the next network. Any other
     * exception leaves this method. Trace: gdt="1", no admob id, gdt id fails, partner id set, so
     * csj is tried in the fallback block.
     */
    suspend fun showSdkAd(result: FirstAdModel) {
        var show = false
        if (!result.homeidadmob.isNullOrEmpty()) {
            val adsdkid = result.homeidadmob!!
            sendShowAdAction("requestad", "admob", adsdkid, true, result.id)
            show = try {
                MobSplashAD().show(adsdkid)
            } catch (e: ADException) {
                // goon only records in the error event whether another splash network id remains.
                // It does not control the flow.
                val goon = !result.homeidpartner.isNullOrEmpty() || !result.homeidgdt.isNullOrEmpty()
                sendShowAdAction("showaderr", "admob", adsdkid, true, result.id, goon, e.message ?: "")
                false
            }
            if (show) {
                sendShowAdAction("showad", "admob", adsdkid, true, result.id)
            }
        }
        // gdt=="1" 时先尝试 GDT 开屏广告，否则先尝试 CSJ
        if (!show && result.gdt == "1") {
            if (!result.homeidgdt.isNullOrEmpty()) {
                val adsdkid = result.homeidgdt!!
                sendShowAdAction("requestad", "gdt", adsdkid, true, result.id)
                show = try {
                    GDTSplashAD().show(adsdkid)
                } catch (e: ADException) {
                    val goon = !result.homeidpartner.isNullOrEmpty()
                    sendShowAdAction("showaderr", "gdt", adsdkid, true, result.id, goon, e.message ?: "")
                    false
                }
                if (show) {
                    sendShowAdAction("showad", "gdt", adsdkid, true, result.id)
                }
            }
        } else if (!show && !result.homeidpartner.isNullOrEmpty()) {
            val adsdkid = result.homeidpartner!!
            sendShowAdAction("requestad", "csj", adsdkid, true, result.id)
            show = try {
                CSJSplashAD().show(adsdkid)
            } catch (e: ADException) {
                val goon = !result.homeidgdt.isNullOrEmpty()
                sendShowAdAction("showaderr", "csj", adsdkid, true, result.id, goon, e.message ?: "")
                false
            }
            if (show) {
                sendShowAdAction("showad", "csj", adsdkid, true, result.id)
            }
        }
        // Tries whichever of gdt and csj was not tried first. goon is false because no splash
        // network is left after it.
        if (!show) {
            if (result.gdt == "1") {
                if (!result.homeidpartner.isNullOrEmpty()) {
                    val adsdkid = result.homeidpartner!!
                    sendShowAdAction("requestad", "csj", adsdkid, true, result.id)
                    show = try {
                        CSJSplashAD().show(adsdkid)
                    } catch (e: ADException) {
                        sendShowAdAction("showaderr", "csj", adsdkid, true, result.id, false, e.message ?: "")
                        false
                    }
                    if (show) {
                        sendShowAdAction("showad", "csj", adsdkid, true, result.id)
                    }
                }
            } else if (!result.homeidgdt.isNullOrEmpty()) {
                val adsdkid = result.homeidgdt!!
                sendShowAdAction("requestad", "gdt", adsdkid, true, result.id)
                show = try {
                    GDTSplashAD().show(adsdkid)
                } catch (e: ADException) {
                    sendShowAdAction("showaderr", "gdt", adsdkid, true, result.id, false, e.message ?: "")
                    false
                }
                if (show) {
                    sendShowAdAction("showad", "gdt", adsdkid, true, result.id)
                }
            }
        }
        // The splash time is stamped only when some network reported success.
        if (show) {
            splashLastShownTime = (System.currentTimeMillis() / 1000).toInt()
        }
        // Runs between the splash and the full-screen ads. A dialog waiting here counts against
        // SDK_SPLASH_TIMEOUT_MS. Null data returns at once.
        showTipsIfNeed(result.data)

        // Full screen ad
        var fullscreenShow = false
        // The full-screen chain has a fixed order: admob, then csj, then gdt. Each step runs only
        // if nothing has shown yet and its id is non-empty.
        if (!result.nativeidadmob.isNullOrEmpty()) {
            val adsdkid = result.nativeidadmob!!
            sendShowAdAction("requestad", "admob", adsdkid, false, result.id)
            fullscreenShow = try {
                MobFullScreenAD().show(adsdkid)
            } catch (e: ADException) {
                val goon = !result.nativeidgdt.isNullOrEmpty() || !result.nativeidpartner.isNullOrEmpty()
                sendShowAdAction("showaderr", "admob", adsdkid, false, result.id, goon, e.message ?: "")
                false
            }
            if (fullscreenShow) {
                sendShowAdAction("showad", "admob", adsdkid, false, result.id)
            }
        }
        if (!fullscreenShow && !result.nativeidpartner.isNullOrEmpty()) {
            val adsdkid = result.nativeidpartner!!
            sendShowAdAction("requestad", "csj", adsdkid, false, result.id)
            fullscreenShow = try {
                CSJFullScreenAd().show(adsdkid)
            } catch (e: ADException) {
                val goon = !result.nativeidgdt.isNullOrEmpty()
                sendShowAdAction("showaderr", "csj", adsdkid, false, result.id, goon, e.message ?: "")
                false
            }
            if (fullscreenShow) {
                sendShowAdAction("showad", "csj", adsdkid, false, result.id)
            }
        }
        if (!fullscreenShow && !result.nativeidgdt.isNullOrEmpty()) {
            val adsdkid = result.nativeidgdt!!
            sendShowAdAction("requestad", "gdt", adsdkid, false, result.id)
            fullscreenShow = try {
                GDTFullScreenAd().show(adsdkid)
            } catch (e: ADException) {
                sendShowAdAction("showaderr", "gdt", adsdkid, false, result.id, false, e.message ?: "")
                false
            }
            if (fullscreenShow) {
                sendShowAdAction("showad", "gdt", adsdkid, false, result.id)
            }
        }
        // The full-screen time is stamped only on success. A failed chain leaves the previous
        // value.
        if (fullscreenShow) {
            fullscreenLastShownTime = (System.currentTimeMillis() / 1000).toInt()
        }
    }

    /**
     * Builds one analytics event. goon and msg are added only when non-null, so "requestad" and
     * "showad" events carry neither key. isSplash selects "splash" or "fullscreen" for adtype.
     */
    private fun sendShowAdAction(
        type: String,
        adsdktype: String,
        adsdkid: String,
        isSplash: Boolean,
        admodelid: String,
        goon: Boolean? = null,
        msg: String? = null,
    ) {
        val map = mutableMapOf<String, String>().apply {
            this["type"] = type
            this["adsdktype"] = adsdktype
            this["adsdkid"] = adsdkid
            this["adtype"] = if (isSplash) "splash" else "fullscreen"
            this["admodelid"] = admodelid
            goon?.let { this["goon"] = if (it) "1" else "0" }
            msg?.let { this["msg"] = it }
        }
        LogUtil.sendAdAction(map)
    }

    /**
     * The first call only records the current time and never prompts. Later calls prompt for
     * READ_PHONE_STATE when more than two days have passed since that stored time.
     */
    private suspend fun askPermissionIfNeed() {
        val lastTime = SharedPreferenceUtil.getLong(HomeApplication.getInstance(), "askMainPermissionLastTime", 0L)
        if (lastTime == 0L) {
            SharedPreferenceUtil.put(HomeApplication.getInstance(), "askMainPermissionLastTime", System.currentTimeMillis())
            return
        }
        // 1000L*60*60*24*2 = 172,800,000 ms, which is two days, computed in Long.
        if (System.currentTimeMillis() - lastTime > 1000L * 60 * 60 * 24 * 2) {
            // Returns without updating the stored time when there is no live FragmentActivity or
            // the permission is already granted. The check therefore repeats on later starts.
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            val rxPermissions = RxPermissions(activity)
            if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                return
            }
            // Suspends until the combined result arrives. The result is ignored and only the time
            // is stored.
            rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE).invoke()
            SharedPreferenceUtil.put(HomeApplication.getInstance(), "askMainPermissionLastTime", System.currentTimeMillis())
        }

    }

    /**
     * Downloads the optional float image and sizes it. A tip id that was already shown only
     * restores the float button, without animation. Otherwise a text dialog or a photo overlay is
     * shown, the tip id is stored, a jump follows if the user accepted, and the float button is
     * added with its center animation.
     */
    private suspend fun showTipsIfNeed(data: DataModel?) {
        if (data == null) {
            return
        }
        // "normal" is the default when no tip id has been stored yet.
        val shownTipId = SharedPreferenceUtil.getString(HomeApplication.getInstance(), "KEY_SHOWN_TIP_ID_2", "normal")
        var floatImageFile: File? = null
        // A download failure or a missing activity returns from the whole function, so no dialog,
        // photo or button appears.
        data.floattipimg?.let {
            try {
                val topActivity = getTopUsefulActivity() ?: return
                val target = Glide.with(topActivity).asFile().load(it).submit()
                // target.get() blocks until Glide finishes, so it runs on the IO dispatcher.
                floatImageFile = withContext(Dispatchers.IO) {
                    target.get()
                }
            } catch (e: Throwable) {
                return
            }
        }
        var floatViewSize: Size? = null
        floatImageFile?.let {
            val option = BitmapFactory.Options()
            // Reads only the image bounds into outWidth and outHeight, without decoding pixels.
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(it.path, option)
            val width = option.outWidth
            val height = option.outHeight
            // The longer side keeps its ratio while the shorter side is capped at 60dp. If 60dp is
            // 180 px, then 360x540 (portrait) gives 180x270 and 540x360 gives 270x180. A square
            // image takes the landscape branch, and integer division truncates.
            val isPortrait = width < height
            val targetSize = getDp(60)
            floatViewSize = if (isPortrait) {
                if (width > targetSize) {
                    Size(targetSize, height * targetSize / width)
                } else {
                    Size(width, height)
                }
            } else {
                if (height > targetSize) {
                    Size(width * targetSize / height, targetSize)
                } else {
                    Size(width, height)
                }
            }
        }
        // A repeat of the stored tip id shows only the float button, without the center animation.
        if (data.floattipid == shownTipId) {
            floatViewSize?.let { floatViewSize ->
                showFloatButton(floatImageFile, data, floatViewSize, false)
            }
            return
        }
        // goon becomes true only when the user accepts the dialog or the overlay returns true.
        var goon = false
        val text = data.text
        val photo = data.photos
        try {
            if (!text.isNullOrEmpty()) {
                val topActivity = getTopUsefulActivity() ?: return
                val confirmDialog = RxDialogSure(topActivity).apply {
                    setTitle(text)
                    setSure(getTopUsefulActivity()?.getString(R.string.sure) ?: "")
                    show()
                }
                // Suspends until the dialog emits. The tip id is stored whatever the answer was,
                // using "normal_" plus today's yyyyMMdd when the tip has no floattipid.
                goon = confirmDialog.observable.async()
                val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                SharedPreferenceUtil.put(
                    HomeApplication.getInstance(),
                    "KEY_SHOWN_TIP_ID_2",
                    if (!data.floattipid.isNullOrEmpty()) {
                        data.floattipid!!
                    } else {
                        "normal_$date"
                    }
                )
            } else if (!photo.isNullOrEmpty()) {
                val topActivity = getTopUsefulActivity() ?: return
                val target = Glide.with(topActivity)
                    .downloadOnly()
                    .load(photo)
                    .submit()
                // A failed photo download returns without storing the id or adding the float
                // button, so the tip is retried on the next start.
                val imageFile = try {
                    withContext(Dispatchers.IO) {
                        target.get()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return
                }
                val activity = getTopUsefulActivity() ?: return
                val floatImageView = FloatImageView(activity)
                val decorView = getTopUsefulActivity()?.window?.decorView as? FrameLayout ?: return
                // The overlay receives the float image and size as well, and its return value
                // decides whether to jump.
                goon = floatImageView.show(decorView, imageFile, floatImageFile, floatViewSize)
                val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                SharedPreferenceUtil.put(
                    HomeApplication.getInstance(),
                    "KEY_SHOWN_TIP_ID_2",
                    if (!data.floattipid.isNullOrEmpty()) {
                        data.floattipid!!
                    } else {
                        "normal_$date"
                    }
                )
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the SDK timeout and parent cancellation still work.
            // Other errors are printed, and the jump and float button steps still run.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        if (goon) {
            if (data.vipEventFrom.isNullOrEmpty()) {
                // Tags the jump's source by tip kind only when the server left vipEventFrom empty.
                data.vipEventFrom = if (!text.isNullOrEmpty()) EventFrom.SplashTextTip.value else EventFrom.SplashImageTip.value
            }
            JumpViewModel(HomeApplication.getInstance() as Application).jump(data)
        }
        // Float button with the center animation after a first-time tip.
        floatViewSize?.let { floatViewSize ->
            showFloatButton(floatImageFile, data, floatViewSize)
        }
    }

    /**
     * Returns silently if this tip id was dismissed by click earlier, or if the top activity is
     * not MainActivity with a HomeFragment whose view has content_container. An existing
     * float_tip_button is reused, so repeated calls add no duplicates. A reused button keeps the
     * size it was created with.
     */
    private fun showFloatButton(floatImageFile: File?, data: DataModel, floatViewSize: Size, showCenterAnimation: Boolean = true) {
        val shownTipDismissId = SharedPreferenceUtil.getString(HomeApplication.getInstance(), "KEY_SHOWN_TIP_DISMISS_ID", "normal")
        if (data.floattipid == shownTipDismissId) {
            return
        }
        val mainActivity = getTopUsefulActivity() as? MainActivity ?: return
        val homeFragment = mainActivity.supportFragmentManager.fragments.firstOrNull { it is HomeFragment } ?: return
        val fragmentView = homeFragment.view ?: return
        val homeContent = fragmentView.findViewById<FrameLayout>(R.id.content_container) ?: return
        val floatButton = homeContent.findViewById<ImageView>(R.id.float_tip_button) ?: ImageView(mainActivity).apply {
            layoutParams = FrameLayout.LayoutParams(floatViewSize.width, floatViewSize.height)
            id = R.id.float_tip_button
            scaleType = ImageView.ScaleType.CENTER_CROP
            homeContent.addView(this)
        }
        Glide.with(mainActivity).load(floatImageFile).into(floatButton)
        // floattippos picks a corner gravity with 16dp margins on the two touching edges. Any
        // other or null value centers the button.
        val params = (floatButton.layoutParams as? FrameLayout.LayoutParams)?.apply {
            gravity = when (data.floattippos) {
                "lefttop" -> {
                    leftMargin = getDp(16)
                    topMargin = getDp(16)
                    Gravity.START or Gravity.TOP
                }

                "leftbottom" -> {
                    leftMargin = getDp(16)
                    bottomMargin = getDp(16)
                    Gravity.START or Gravity.BOTTOM
                }

                "righttop" -> {
                    rightMargin = getDp(16)
                    topMargin = getDp(16)
                    Gravity.END or Gravity.TOP
                }

                "rightbottom" -> {
                    rightMargin = getDp(16)
                    bottomMargin = getDp(16)
                    Gravity.END or Gravity.BOTTOM
                }

                else -> Gravity.CENTER
            }
        }
        floatButton.layoutParams = params
        // Each click jumps. When floatdismissonclick is non-empty, the button is also removed and
        // the tip id is saved as dismissed, so later calls return at the top.
        floatButton.setOnClickListener {
            if (data.vipEventFrom.isNullOrEmpty()) {
                data.vipEventFrom = EventFrom.FloatTip.value
            }
            JumpViewModel(HomeApplication.getInstance() as Application).jump(data)
            if (!data.floatdismissonclick.isNullOrEmpty()) {
                it.removeFromParent()
                val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                SharedPreferenceUtil.put(
                    HomeApplication.getInstance(),
                    "KEY_SHOWN_TIP_DISMISS_ID",
                    if (!data.floattipid.isNullOrEmpty()) {
                        data.floattipid!!
                    } else {
                        "normal_$date"
                    }
                )
            }
        }
        floatButton.visibility = View.VISIBLE
        if (!showCenterAnimation) {
            return
        }
        // Posted so the button has been laid out and its size and screen position are valid.
        floatButton.post {
            val originPosition = IntArray(2).apply {
                floatButton.getLocationOnScreen(this)
            }
            val contentPosition = IntArray(2).apply {
                homeContent.getLocationOnScreen(this)
            }
            // The origin is converted from screen coordinates into homeContent coordinates so it
            // matches dest.
            val originX = originPosition[0] - contentPosition[0]
            val originY = originPosition[1] - contentPosition[1]
            val origin = Rect(originX, originY, originX + floatButton.width, originY + floatButton.height)
            val dest = Rect(
                (homeContent.width - floatButton.width) / 2,
                (homeContent.height - floatButton.height) / 2,
                (homeContent.width + floatButton.width) / 2,
                (homeContent.height + floatButton.height) / 2
            )
            // Starts the button offset by the center difference and slides it to its place.
            // Example: content 1000x2000, button 200x200 at lefttop with 48 px margins gives
            // origin center (148,148), dest center (500,1000), and translation (352,852) to 0 over
            // 300 ms.
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(floatButton, "translationX", (dest.centerX() - origin.centerX()).toFloat(), 0f),
                    ObjectAnimator.ofFloat(floatButton, "translationY", (dest.centerY() - origin.centerY()).toFloat(), 0f)
                )
                duration = 300
                start()
            }
        }
    }

    /**
     * Does nothing for an empty tip or a missing or finishing top activity. Otherwise waits for
     * the dialog answer, stamps memberDialogLastShownTime, logs the choice, and on acceptance
     * opens VipActivity.
     */
    private suspend fun gotoMemberIfNeed(membertrip: String?) {
        if (membertrip.isNullOrEmpty()) {
            return
        }
        val topActivity = ActivityUtils.getTopUsefulActivity()
        Log.d("SplashAdManager", "gotoMemberIfNeed: topActivity = $topActivity")
        if (topActivity == null || topActivity.isFinishing || topActivity.isDestroyed) {
            return
        }
        Log.d("SplashAdManager", "gotoMemberIfNeed: topActivity go ahead")
        val dialog = RxDialogSure(topActivity).apply {
            setTitle(membertrip)
            setSure(topActivity.getString(R.string.member_sure_txt))
        }
        LogUtil.sendAdAction(mutableMapOf("type" to "showmember"))
        val goon: Boolean = dialog.dialogOb.invoke()
        // Stamped after the user answers, whichever way, so the next request reports membertime.
        memberDialogLastShownTime = (System.currentTimeMillis() / 1000).toInt()
        LogUtil.sendAdAction(
            mutableMapOf(
                "type" to "memberchilck",
                "sure" to if (goon) "1" else "0"
            )
        )
        if (goon) {
            val bundle = Bundle().apply {
                putString("type", "ad")
                putString("from", EventFrom.AfterSplashAdDialog.value)
            }
            // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
            Intent(HomeApplication.getInstance(), VipActivity::class.java).apply {
                putExtras(bundle)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                HomeApplication.getInstance().startActivity(this)
            }
        }
    }
}

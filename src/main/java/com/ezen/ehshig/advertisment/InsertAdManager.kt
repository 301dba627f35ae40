/*
 * Decides whether to show an interstitial ad for a screen and, after a shown ad, may offer a
 * membership prompt. Both public entry points launch a coroutine in the caller's lifecycle scope
 * and funnel into one suspend routine guarded by a shared flag. The routine sends the page name
 * and the seconds since the last ad and last member prompt to the server, and builds an ordered
 * list of up to two ad providers from the reply. It tries them in order with one fallback and
 * records the show time; if the user confirms the prompt, it opens VipActivity.
 */
package com.ezen.ehshig.advertisment

import advertisment.CSJFullScreenAd
import advertisment.GDTFullScreenAd
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ezen.base.model.EventFrom
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.activity.VipActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.fragment.BaseFragment
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import java.util.concurrent.CancellationException

/**
 * 插屏广告管理者，负责插屏广告资源加载、展示等逻辑操作
 */
object InsertAdManager {

    /**
     * Set at the start of each run and cleared in finally, so a call made while an earlier run is
     * still suspended returns at once.
     */
    private var showing = false

    /**
     * The request and ad display run in the activity's lifecycle scope, so they end with that
     * scope; the simple class name becomes the page parameter.
     */
    fun showIfNeed(activity: BaseActivity) {
        activity.lifecycleScope.launchSafe {
            showIfNeeded(activity.javaClass.simpleName)
        }
    }

    /**
     * Same as the activity variant, but tied to the fragment's lifecycle scope.
     */
    fun showIfNeed(fragment: BaseFragment) {
        fragment.lifecycleScope.launchSafe {
            showIfNeeded(fragment.javaClass.simpleName)
        }
    }

    private suspend fun showIfNeeded(className: String) {
        if (showing) return
        showing = true
        try {
            val map = mutableMapOf<String, String>()
            val now = System.currentTimeMillis()
            // Zero means nothing was stored, so only a positive timestamp adds the key; an ad
            // shown 90500 ms ago sends "90", since integer division truncates.
            val dialogShowTime = SharedPreferenceUtil.getLong(
                HomeApplication.getInstance(),
                "KEY_INSERT_AD_SHOW_TIME",
                0
            )
            if (dialogShowTime > 0) {
                map["showtime"] = ((now - dialogShowTime) / 1000).toString()
            }
            val memberTime =
                SharedPreferenceUtil.getLong(
                    HomeApplication.getInstance(),
                    "KEY_INSERT_AD_MEMBER_TIME",
                    0
                )
            if (memberTime > 0) {
                map["membertime"] = ((now - memberTime) / 1000).toString()
            }
            map["page"] = className
            val firstAdModel = Api().getInsertAd(map).invoke()
            val adRequests: MutableList<suspend () -> Boolean> = ArrayList()
            // When gdt is "1", the GDT id goes first and the CSJ id second; otherwise the order
            // flips. Null or empty ids are skipped, so the list holds zero to two entries.
            if (firstAdModel.gdt == "1") {
                //优先走广点通
                if (firstAdModel.nativeidgdt.isNullOrEmpty().not()) {
                    adRequests.add { GDTFullScreenAd().show(firstAdModel.nativeidgdt) }
                }
                if (firstAdModel.nativeidpartner.isNullOrEmpty().not()) {
                    adRequests.add { CSJFullScreenAd().show(firstAdModel.nativeidpartner) }
                }
            } else {
                //优先走穿山甲
                if (firstAdModel.nativeidpartner.isNullOrEmpty().not()) {
                    adRequests.add { CSJFullScreenAd().show(firstAdModel.nativeidpartner) }
                }
                if (firstAdModel.nativeidgdt.isNullOrEmpty().not()) {
                    adRequests.add { GDTFullScreenAd().show(firstAdModel.nativeidgdt) }
                }
            }
            // With no usable id, this returns before the show time is recorded; finally still
            // clears the flag.
            if (adRequests.isEmpty()) return

            // Cancellation is rethrown so it is not treated as a failed ad; any other exception
            // counts as a failure.
            val firstRequestSuccess = try {
                adRequests.removeAt(0).invoke()
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }

            // The second provider is tried only if the first failed and a second exists, and its
            // outcome becomes the result.
            val result = when {
                firstRequestSuccess -> true
                adRequests.isNotEmpty() -> {
                    try {
                        adRequests.removeAt(0).invoke()
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        false
                    }
                }
                else -> false
            }

            // Stored after any attempt, even when both providers failed.
            SharedPreferenceUtil.put(
                HomeApplication.getInstance(),
                "KEY_INSERT_AD_SHOW_TIME",
                System.currentTimeMillis()
            )

            if (result) {
                // The prompt appears only after a successful ad with a non-empty tip; with no top
                // activity the method returns without it.
                firstAdModel.membertip.let {
                    if (it.isNotEmpty()) {
                        //广告展示后，根据服务器配置弹出会员提示
                        val topUsefulActivity =
                            ActivityUtils.getTopUsefulActivity() ?: return
                        val dialog = RxDialogSure(topUsefulActivity)
                        dialog.setTitle(firstAdModel.membertip)
                        dialog.setSure(topUsefulActivity.getString(R.string.member_sure_txt))
                        // Stored when the dialog is built, before the user answers, so the next
                        // request reports it even if the prompt is declined.
                        SharedPreferenceUtil.put(
                            HomeApplication.getInstance(),
                            "KEY_INSERT_AD_MEMBER_TIME",
                            System.currentTimeMillis()
                        )
                        // Suspends until the user responds; true opens VipActivity with type and
                        // from extras, and NEW_TASK is added because it starts from the
                        // application context.
                        if (dialog.dialogOb.invoke()) {
                            val bundle = Bundle()
                            bundle.putString("type", "ad_insert")
                            bundle.putString("from", EventFrom.AfterInsertAdDialog.value)
                            val upgradeVipIntent = Intent(
                                HomeApplication.getInstance(),
                                VipActivity::class.java
                            )
                            upgradeVipIntent.putExtras(bundle)
                            upgradeVipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            HomeApplication.getInstance().startActivity(upgradeVipIntent)
                        }
                    }
                }
            }
        } finally {
            // Runs on every exit, including early returns and exceptions.
            showing = false
        }
    }
}

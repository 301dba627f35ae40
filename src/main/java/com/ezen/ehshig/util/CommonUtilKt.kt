/*
 * Bridges RxJava Observables and coroutines in both directions, runs coroutines that turn failures
 * into user-facing messages, downloads files through OkGo into the cache directory, and provides
 * view, dialog and animation helpers. Observable-to-coroutine bridges resume a cancellable
 * continuation once and dispose the subscription on cancellation; `observable` goes the other way
 * by running a suspend block in its own scope that is closed on disposal. `showSureDialog` relies
 * on the deprecated `invoke` bridge to wait for the dialog's answer. `showEmptyView` and
 * `hideEmptyView` are a pair: the first wraps a view in a FrameLayout tagged
 * `R.id.empty_image_container`, and the second unwraps it only when that tag is present.
 */
@file:JvmName("CommonUtilKt")

package com.ezen.ehshig.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.bumptech.glide.Glide
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.DeviceUtils
import com.ezen.base.util.dp2px
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.event.ShowMsgEvent
import com.ezen.ehshig.view.LanguageText
import com.ezen.ehshig.viewmodel.MsgThrowable
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.removeFromParent
import com.ezen.gallery.extend.visible
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response

import io.reactivex.Observable

import java.io.File
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Suspends until the first item or error. Once the continuation resumes, `isActive` turns false,
 * so later items are dropped. No completion handler is passed.
 */
@Deprecated("use async")
suspend operator fun <T> Observable<T>.invoke(): T = suspendCancellableCoroutine<T> { cancellable ->
    val dispose = this.subscribe(
        { if (cancellable.isActive) cancellable.resume(it) },
        { if (cancellable.isActive) cancellable.resumeWithException(it) },
    )
    // Cancelling the coroutine disposes the subscription, so upstream work stops too.
    cancellable.invokeOnCancellation {
        dispose?.dispose()
    }
}

/**
 * Differs from `invoke` by handling completion. An Observable that completes without any item
 * resumes with a CancellationException. A completion after an item is ignored because the
 * continuation is no longer active.
 */
suspend inline fun <T> Observable<T>.async(): T = suspendCancellableCoroutine<T> { cancellable ->
    val dispose = this.subscribe(
        { if (cancellable.isActive) cancellable.resume(it) },
        { if (cancellable.isActive) cancellable.resumeWithException(it) },
        { if (cancellable.isActive) cancellable.resumeWithException(CancellationException()) },
    )
    cancellable.invokeOnCancellation {
        dispose?.dispose()
    }
}

/**
 * Every Throwable from `block` is caught. `failed` runs only after a failure, while `function`
 * runs in `finally` after both success and failure.
 */
fun CoroutineScope.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    showFailedMsg: Boolean = true,
    function: (suspend CoroutineScope.() -> Unit)? = null,
    failed: (suspend CoroutineScope.() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launch(context, start) {
    try {
        block()
    } catch (e: Throwable) {
        Log.e("launchSafe", e.message, e)
        // The generic error text is the default. A NetException or MsgThrowable replaces it with
        // its own message.
        var msg = LanguageText(R.string.err)

        if (e is NetException) {
            msg = e.msg
            // Error code 11 from the network layer also logs the user out before the message is
            // shown.
            if (e.errorCode == 11) {
                HomeApplication.loginOut()
            }
        }

        // This is checked after NetException, so it wins if an exception matches both.
        if (e is MsgThrowable) {
            msg = e.msg
        }

        // On the JVM, coroutine cancellation throws java.util.concurrent.CancellationException, so
        // a cancelled job shows no message but still runs `failed`.
        if (e !is CancellationException && showFailedMsg) {
            EventBus.getDefault().post(ShowMsgEvent(msg))
        }
        failed?.invoke(this)
    } finally {
        function?.invoke(this)
    }
}

/**
 * Wraps a suspend block as a single-item Observable. On the Unconfined dispatcher the block starts
 * on the subscribing thread and keeps running there until its first suspension.
 */
fun <T> observable(invoke: suspend () -> T): Observable<T> = Observable.create { emitter ->
    Log.d("EgshigLog", "observable: ${Thread.currentThread()}")
    val s = CloseableCoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    s.launch {
        Log.d("EgshigLog", "launch: ${Thread.currentThread()}")
        try {
            val ret = invoke()
            // A null result throws here, so it reaches the subscriber as an error rather than a
            // null item.
            emitter.onNext(ret!!)
        } catch (t: Throwable) {
            t.printStackTrace()
            // `tryOnError` does not throw when the downstream has already been disposed.
            emitter.tryOnError(t)
        }
        emitter.onComplete()
    }
    // Disposing the Observable closes the scope, which stops the running block.
    emitter.setCancellable {
        s.close()
    }
}

/**
 * Resumes with the downloaded file, or with null on error. By default the file is stored under the
 * cache subdirectory "temp" and named by `srcUrl.md5()`, so the same URL maps to the same file.
 */
suspend fun download(
    srcUrl: String,
    dstFile: File = getCacheTempFile("temp", srcUrl.md5()),
    progressCallback: ((Int) -> Unit)? = null
): File? = suspendCancellableCoroutine {
    val callback = object : FileCallback(dstFile.parent, dstFile.name) {
        override fun onSuccess(response: Response<File>?) {
            it.resume(response?.body())
        }

        override fun onError(response: Response<File>?) {
            response?.exception?.printStackTrace()
            it.resume(null)
        }

        override fun downloadProgress(progress: Progress?) {
            progress?.let {
                if (progress.totalSize > 0) {
                    // The multiplication happens on the long sizes before the division. For 512 of
                    // 2048 bytes this gives 51200/2048 = 25, whereas dividing first would truncate
                    // to 0. Progress is skipped when the total size is unknown, that is, when it
                    // is not positive.
                    val percent = (100 * progress.currentSize / progress.totalSize).toInt()
                    progressCallback?.invoke(percent)
                }
            }
        }
    }
    val request = OkGo.get<File>(srcUrl)
    request.setCallback(callback)
    val call = request.adapt()
    call.execute(callback)
    // Cancelling the coroutine cancels the HTTP call.
    it.invokeOnCancellation {
        call.cancel()
    }
}

/**
 * Prefers external cache storage and falls back to internal cache when it is unavailable. Only the
 * directory is created; the returned file itself may not exist yet.
 */
fun getCacheTempFile(subDir: String, fileName: String): File {
    var cacheDir = HomeApplication.getInstance().externalCacheDir
    if (cacheDir == null) {
        cacheDir = HomeApplication.getInstance().cacheDir
    }
    val fDir = File(cacheDir, subDir)
    if (!fDir.exists()) {
        fDir.mkdirs()
    }
    return File(fDir, fileName)
}

val Int.dp: Int
    get() {
        return HomeApplication.getInstance().dp2px(this.toFloat())
    }

val Double.dp: Int
    get() {
        return HomeApplication.getInstance().dp2px(toFloat())
    }

fun <T> View.showHideEmptyView(items: Collection<T>) {
    if (items.isEmpty()) {
        showEmptyView()
    } else {
        hideEmptyView()
    }
}

/**
 * The container takes the view's place in its parent, at the same index and with the same layout
 * params. The view then fills the container, and the empty icon, added after it, draws on top.
 */
fun View.showEmptyView() {
    val p = parent as? ViewGroup ?: return
    // If the parent already holds a container with this id, the view is already wrapped, so it is
    // not wrapped twice.
    if (p.findViewById<View?>(R.id.empty_image_container) != null) return
    val i = p.indexOfChild(this)
    val container = FrameLayout(this.context).apply {
        id = R.id.empty_image_container
        layoutParams = this@showEmptyView.layoutParams
    }
    p.addView(container, i)
    // A view can have only one parent, so it must be detached before being added to the container.
    removeFromParent()
    container.addView(this, FrameLayout.LayoutParams(-1, -1))
    val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        setImageResource(R.drawable.empty_icon)
        id = R.id.empty_image_view
    }
    container.addView(imageView, FrameLayout.LayoutParams(-1, -1))
    p.requestLayout()
}

/**
 * Reverses `showEmptyView`. The view goes back to the container's index with the container's
 * layout params, and removing the container also discards the icon.
 */
fun View.hideEmptyView() {
    val p = parent as? FrameLayout ?: return
    if (p.id != R.id.empty_image_container) return
    val parent2 = p.parent as ViewGroup
    val i = parent2.indexOfChild(p)
    removeFromParent()
    parent2.addView(this, i, p.layoutParams)
    p.removeFromParent()
}

fun getTopUsefulActivity(): Activity? {
    val act = ActivityUtils.getTopActivity()
    // An activity that is finishing or destroyed cannot host a dialog, so it counts as no
    // activity.
    if (act == null || act.isDestroyed || act.isFinishing) {
        return null
    }
    return act
}

/**
 * Returns the dialog's answer, or null when there is no usable activity or the dialog stream
 * fails. A sureRes of 0 keeps the dialog's default confirm text, while a noRes of 0 sets the
 * cancel text to an empty string.
 */
suspend fun showSureDialog(
    message: LanguageText,
    @StringRes sureRes: Int = R.string.sure_yes,
    @StringRes noRes: Int = R.string.sure_no
): Boolean? {
    val act = getTopUsefulActivity() ?: return null
    val dialog = RxDialogSure(act).apply {
        if (sureRes != 0) {
            setSure(act.getString(sureRes))
        }
        if (noRes != 0) {
            setNo(act.getString(noRes))
        } else {
            setNo("")
        }
        setTitle(message.getText(act) as String)
    }
    return try {
        dialog.dialogOb.invoke()
    } catch (t: Throwable) {
        null
    }
}

/**
 * Shows a single confirm label and passes noRes 0, so the cancel text is empty.
 */
suspend fun showAlertDialog(message: LanguageText) {
    showSureDialog(message, sureRes = R.string.sure, noRes = 0)
}

/**
 * Shows an enlarged copy of the icon over `intoView`, starting from the icon's own bounds. The
 * copy animates to full size on a black backdrop, and tapping the backdrop animates it back and
 * removes it. Nothing happens until the icon has been laid out with a nonzero size.
 */
@Suppress("DEPRECATION")
fun ImageView.enlargeUserIcon(intoView: ViewGroup, bigImageUrl: String) {
    if (width != 0 && height != 0) {
        val rect = Rect(0, 0, width, height)
        // Converts the icon's bounds into `intoView` coordinates, so the copy starts exactly on
        // top of it.
        intoView.offsetDescendantRectToMyCoords(this, rect)
        val backFrame = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            gone()
            intoView.addView(this)
        }
        val iv = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = FrameLayout.LayoutParams(rect.width(), rect.height()).also {
                it.leftMargin = rect.left
                it.topMargin = rect.top
            }
            // The current icon drawable stands in as the placeholder until the large image loads,
            // and the request is sized to the container width.
            Glide.with(this@enlargeUserIcon).load(bigImageUrl).placeholder(this@enlargeUserIcon.drawable).override(intoView.width).into(this)
            intoView.addView(this)
        }

        // Posting lets the copy first lay out at the icon's bounds, so ChangeBounds has a start
        // state to animate from.
        intoView.post {
            TransitionSet().apply {
                duration = 300
                addTransition(ChangeBounds())
                addTransition(Fade())
                TransitionManager.beginDelayedTransition(intoView, this)
            }
            backFrame.visible()
            (iv.layoutParams as FrameLayout.LayoutParams).let {
                it.leftMargin = 0
                it.topMargin = 0
                it.width = FrameLayout.LayoutParams.MATCH_PARENT
                it.height = FrameLayout.LayoutParams.MATCH_PARENT
            }
        }

        backFrame.setOnClickListener {
            TransitionSet().apply {
                duration = 300
                addTransition(ChangeBounds())
                addTransition(Fade())
                addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        super.onTransitionEnd(transition)
                        // The copy is removed only after the shrink animation ends, while the
                        // backdrop goes away at once and fades.
                        iv.removeFromParent()
                    }
                })
                TransitionManager.beginDelayedTransition(intoView, this)
            }
            (iv.layoutParams as FrameLayout.LayoutParams).let {
                it.leftMargin = rect.left
                it.topMargin = rect.top
                it.width = rect.width()
                it.height = rect.height()
            }
            backFrame.removeFromParent()
        }
    }
}

/**
 * Resumes on end or cancel, so awaiting it never throws for a cancelled animation. It replaces any
 * listener already set on the animator, and cancelling the coroutine cancels the animation.
 */
suspend inline fun ViewPropertyAnimator.startSuspend() = suspendCancellableCoroutine<Unit> {
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (it.isActive) it.resume(Unit)
        }

        override fun onAnimationCancel(animation: Animator) {
            if (it.isActive) it.resume(Unit)
        }
    }
    setListener(listener)
    this.start()
    it.invokeOnCancellation {
        cancel()
    }
}

/**
 * Walks up the parent chain and returns the nearest ancestor of type T. The walk stops with null
 * when the chain runs out.
 */
inline fun <reified T : View> View.findParentView(): T? {
    var p = parent
    while (p != null) {
        if (p is T) return p
        p = p.parent
    }
    return null
}

inline fun <reified T : Activity> topUsefulActivity(): T? {
    return ActivityUtils.getTopUsefulActivity(T::class.java)
}

fun initTimber() {
    Timber.plant(LogUtil.SlsTimberTree())
}

/**
 * Runs the detection on the IO dispatcher in the application scope and delivers the result to the
 * callback on the main thread.
 */
fun checkContainerEnvironment(callback: (isContainer: Boolean) -> Unit) {
    HomeApplication.getInstance().coroutineScope.launch(Dispatchers.IO) {
        val isContainer = DeviceUtils.isContainerEnvironment()
        launch(Dispatchers.Main) {
            callback(isContainer)
        }
    }
}

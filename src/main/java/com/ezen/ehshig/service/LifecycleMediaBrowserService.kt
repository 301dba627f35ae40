/*
 * Makes a MediaBrowserServiceCompat observable as a LifecycleOwner. Each lifecycle callback first
 * reports to a ServiceLifecycleDispatcher and then runs the superclass code, and the lifecycle
 * property reads the dispatcher's state.
 */
package com.ezen.ehshig.service

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.media.MediaBrowserServiceCompat

abstract class LifecycleMediaBrowserService : MediaBrowserServiceCompat(), LifecycleOwner {

    /**
     * Lazy, so the dispatcher is built on first use in onCreate, after the service object exists.
     */
    private val mDispatcher: ServiceLifecycleDispatcher by lazy {
        ServiceLifecycleDispatcher(this)
    }

    override fun onCreate() {
        mDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        mDispatcher.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    override fun onStart(intent: Intent?, startId: Int) {
        mDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Nothing is dispatched here because the default onStartCommand calls onStart, which
        // reports the start event.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        mDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override val lifecycle: Lifecycle
        get() = mDispatcher.lifecycle
}

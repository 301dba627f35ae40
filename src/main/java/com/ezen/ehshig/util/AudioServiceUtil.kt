/*
 * Swaps which background playback component the system will run by flipping enabled states through
 * PackageManager, then stops the service that was just switched off. In each branch the chosen
 * side is enabled before the other is disabled. AudioService always moves together with its
 * MediaButtonReceiver. DONT_KILL_APP keeps the app process running while the states change.
 */
package com.ezen.ehshig.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.ezen.ehshig.service.PlayService
import com.ryanheise.audioservice.AudioService
import com.ryanheise.audioservice.MediaButtonReceiver

/**
 * 在运行时切换后台播放服务：同一时刻只有一个保持启用。
 *
 * - useFlutterAudio=true：启用 AudioService（flutter audio_service 内核）及其媒体按钮接收器，
 *   停用原生 PlayService。
 * - useFlutterAudio=false：启用原生 PlayService，停用 AudioService 及其媒体按钮接收器。
 *
 * 两个服务同一时刻最多只有一个处于启用状态。
 */
fun switchMediaService(context: Context, useFlutterAudio: Boolean) {
    val pm = context.packageManager
    val nativeService = ComponentName(context, PlayService::class.java)
    val flutterService = ComponentName(context, AudioService::class.java)
    // Media button receiver from audio_service; it is enabled and disabled along with
    // AudioService.
    val mediaButton = ComponentName(context, MediaButtonReceiver::class.java)

    if (useFlutterAudio) {
        // 启用 flutter audio_service 内核
        pm.setComponentEnabledSetting(
            flutterService,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            mediaButton,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        // 停用原生 PlayService
        pm.setComponentEnabledSetting(
            nativeService,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        // Stops any running PlayService instance now that its component is disabled.
        context.stopService(Intent(context, PlayService::class.java))
    } else {
        // 启用原生 PlayService
        pm.setComponentEnabledSetting(
            nativeService,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        // 停用 flutter audio_service 内核
        pm.setComponentEnabledSetting(
            mediaButton,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            flutterService,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        // Does the same for AudioService on the native path.
        context.stopService(Intent(context, AudioService::class.java))
    }
}

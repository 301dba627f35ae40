/*
 * Sets up a screen recorder: init gives it a 720-wide output size, 30 fps, GOP 90 and a
 * timestamped file under the external cache, then limits clips to 2 to 60 seconds; onCleared
 * releases it.
 */
package com.ezen.gallery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aliyun.svideosdk.common.struct.recorder.MediaInfo
import com.aliyun.svideosdk.recorder.AliyunIClipManager
import com.aliyun.svideosdk.recorder.AliyunIRecorder
import com.aliyun.svideosdk.recorder.impl.AliyunRecorderCreator
import com.ezen.base.util.screenRealHeight
import com.ezen.base.util.screenRealWidth
import com.ezen.gallery.Gallery

import java.io.File

class CameraViewModel : ViewModel() {
  val recorder: AliyunIRecorder = AliyunRecorderCreator.getRecorderInstance(Gallery.appContext)

  val width = 720

  /**
   * Height keeps the screen's aspect ratio at width 720, multiplying before dividing; a 1080 x
   * 2400 screen gives 2400 * 720 / 1080 = 1600.
   */
  val height = Gallery.appContext.screenRealHeight() * width / Gallery.appContext.screenRealWidth()

  val state = MutableLiveData<State>(State.Normal)

  val flash = MutableLiveData(false)

  val clipManager: AliyunIClipManager

  init {
    val outputFile = File(Gallery.appContext.externalCacheDir, "record/${System.currentTimeMillis()}")
    if (outputFile.parentFile?.exists() == false) {
      outputFile.parentFile?.mkdirs()
    }

    val mediaInfo = MediaInfo()
    mediaInfo.fps = 30
    mediaInfo.gop = 90
    mediaInfo.videoWidth = width
    mediaInfo.videoHeight = height
    recorder.setMediaInfo(mediaInfo)
    recorder.setOutputPath(outputFile.absolutePath)

    clipManager = recorder.clipManager
    clipManager.maxDuration = 60_000
    clipManager.minDuration = 2000
  }

  override fun onCleared() {
    super.onCleared()
    recorder.release()
  }
}

/*
 * Backs a media picker: on creation it loads device media off the main thread and builds the
 * filter that filter() applies per bucket, while mediaChecked, mediaUnChecked and swapCheckMedias
 * keep the ordered selection. Each selection change recomputes the total duration and enables
 * going next once it reaches two seconds. prepareCheckMedia copies the selected files into the
 * cache, adds them as clips to an importer and posts the resulting project configuration.
 */
package com.ezen.gallery.viewmodel

import android.Manifest
import android.content.ContentUris
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.CancellationSignal
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aliyun.svideosdk.common.struct.common.AliyunImageClip
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.effect.TransitionFade
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator
import com.ezen.base.util.ImageConvertException
import com.ezen.base.util.convertImage
import com.ezen.base.util.nioTransferCopy
import com.ezen.gallery.Gallery
import com.ezen.gallery.R
import com.ezen.gallery.bean.InternalMedia
import com.ezen.gallery.bean.MediaRequest
import com.ezen.gallery.data.Bucket
import com.ezen.gallery.data.MediaFilter
import com.ezen.gallery.util.DateTimeFormatter
import com.ezen.gallery.util.SizeUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import java.io.File
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaListViewModel : ViewModel() {

  internal lateinit var mediaRequest: MediaRequest

  private var mediaFilter: MediaFilter? = null

  private var selectedDuration = 0L

  internal val _medias = MutableLiveData<List<InternalMedia>>()

  val medias: LiveData<List<InternalMedia>> = _medias

  private val _loading = MutableLiveData(false)

  val loading: LiveData<Boolean> = _loading

  /**
   * Cancelled in onCleared, so whatever holds this signal can stop its work once the ViewModel is
   * gone.
   */
  internal val cancellationSignal = CancellationSignal()

  /**
   * Starts at two seconds; changeImageDuration cycles it, and every checked image counts for this
   * long in the total.
   */
  private var imageDuration = 2_000L

  private val _imageDurationFormat = MutableLiveData("${imageDuration / 1_000}s")

  val imageDurationFormat: LiveData<String> = _imageDurationFormat

  private val _selectedDurationFormat = MutableLiveData(DateTimeFormatter.getDurationFormat(selectedDuration))

  val selectedDurationFormat: LiveData<String> = _selectedDurationFormat

  private val minDuration = 2_000L

  // The leading seconds value is highlighted in red
  private val _minDurationFormat = MutableLiveData<CharSequence>(
    SpannableString("${minDuration / 1_000}s ~ ∞").apply {
      setSpan(ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
  )

  val minDurationFormat: LiveData<CharSequence> = _minDurationFormat

  internal val _currentBucket = MutableLiveData<Bucket>()

  val currentBucket: LiveData<Bucket> = _currentBucket

  internal var _buckets = MutableLiveData<List<Bucket>>()

  val buckets: LiveData<List<Bucket>> = _buckets

  private val _checkedMedias = MutableLiveData<List<InternalMedia>>()

  val checkedMedias: LiveData<List<InternalMedia>> = _checkedMedias

  private val _canGoNext = MutableLiveData(false)

  val canGoNext: LiveData<Boolean> = _canGoNext

  private val _preparedMedias = UnPeekLiveData<String>()

  val preparedConfig: LiveData<String> = _preparedMedias

  val prepareFailed = UnPeekLiveData<Int>()

  /**
   * Nothing loads without the storage read permission; in that case mediaFilter stays null and
   * filter() does nothing.
   */
  init {
    viewModelScope.launch {
      if (ContextCompat.checkSelfPermission(
          Gallery.appContext,
          Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
      ) {
        return@launch
      }

      _loading.value = true

      val medias = withContext(Dispatchers.IO) {
        loadMedias()
      }

      // Building the filter is skipped once the scope is no longer active, for example after the
      // ViewModel is cleared.
      if (isActive) {
        mediaFilter = withContext(Dispatchers.IO) {
          filterMedias(medias)
        }
      }

      _loading.value = false
    }
  }

  companion object {
    const val TAG = "MediaListViewModel"
  }

  /**
   * Ignored until the initial load has built mediaFilter; after that it records the bucket and
   * publishes that bucket's media.
   */
  fun filter(bucket: Bucket) {
    mediaFilter?.let {
      _currentBucket.value = bucket
      _medias.value = it.filter(bucket)
    }
  }

  override fun onCleared() {
    super.onCleared()
    cancellationSignal.cancel()
  }

  /**
   * A fresh list is built and published rather than changing the current one, so observers receive
   * a new instance; no duplicate check is made, so a media checked twice counts twice.
   */
  fun mediaChecked(media: InternalMedia) {
    val list = mutableListOf<InternalMedia>()
    _checkedMedias.value?.let {
      list.addAll(it)
    }
    list.add(media)
    _checkedMedias.value = list
    calculateDuration()
  }

  /**
   * Does nothing if no media was ever checked; remove drops only the first equal entry.
   */
  fun mediaUnChecked(media: InternalMedia) {
    _checkedMedias.value?.let {
      val list = mutableListOf<InternalMedia>()
      list.addAll(it)
      list.remove(media)
      _checkedMedias.value = list
      calculateDuration()
    }
  }

  fun changeImageDuration() {
    // Cycles 2 s to 5, 10, 15 and back to 2: 5 000 and 10 000 fall into the else branch and gain 5
    // 000.
    imageDuration = when (imageDuration) {
      2_000L -> 5_000L
      15_000L -> 2_000L
      else -> imageDuration + 5_000L
    }
    _imageDurationFormat.value = "${imageDuration / 1_000}s"
    calculateDuration()
  }

  private fun calculateDuration() {
    // Images count as imageDuration, videos as their own duration and other types as zero; two
    // images at 2 000 plus a 3 500 ms video give 7 500, and with no checked list the total is 0.
    selectedDuration = _checkedMedias.value?.map {
      when {
        it.mineType.startsWith("image") -> imageDuration
        it.mineType.startsWith("video") -> it.duration
        else -> 0L
      }
    }?.sum() ?: 0L
    _selectedDurationFormat.value = DateTimeFormatter.getDurationFormat(selectedDuration)

    // The range text is red only while the total is under minDuration, and canGoNext follows the
    // same comparison; the span covers the two characters of "2s".
    _minDurationFormat.value = if (selectedDuration >= minDuration) {
      _canGoNext.value = true
      "${minDuration / 1_000}s ~ ∞"
    } else {
      _canGoNext.value = false
      SpannableString("${minDuration / 1_000}s ~ ∞").apply {
        setSpan(ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
      }
    }
  }

  /**
   * Copies into a new list before swapping so observers get a new instance; positions outside the
   * list make Collections.swap throw IndexOutOfBoundsException.
   */
  fun swapCheckMedias(fromPosition: Int, toPosition: Int) {
    _checkedMedias.value?.let {
      val size = it.size
      val list = mutableListOf<InternalMedia>()
      for (i in 0 until size) {
        list.add(it[i])
      }
      Collections.swap(list, fromPosition, toPosition)
      _checkedMedias.value = list
    }
  }

  fun prepareCheckMedia() {
    // Runs on the IO dispatcher, so results are sent with postValue.
    viewModelScope.launch(Dispatchers.IO) {
      val list = checkedMedias.value ?: listOf()
      // Holds the last failure's message resource; a failure does not stop the loop, and later
      // failures overwrite earlier ones.
      var failed: Int? = null
      val importer = AliyunImportCreator.getImportInstance(Gallery.appContext)

      try {
        list.forEach {
          // The media id keeps copies made within the same millisecond apart.
          val outputFile = File(Gallery.appContext.externalCacheDir, "gallery_copy/${System.currentTimeMillis()}_${it.id}")
          if (outputFile.parentFile?.exists() == false) {
            outputFile.parentFile?.mkdirs()
          }

          // The content URI of each media is rebuilt from its collection URI and id.
          val uri = ContentUris.withAppendedId(it.contentUri, it.id)

          if (it.mineType.startsWith("image")) {
            try {
              // Images are converted into the cache file first and added as image clips lasting
              // imageDuration; a conversion failure skips that clip.
              Gallery.appContext.convertImage(uri, it.mineType, Uri.fromFile(outputFile))
              importer.addMediaClip(
                AliyunImageClip.Builder().source(outputFile.path).duration(imageDuration)
                  .transition(
                    TransitionFade().apply {
                      overlapDuration = 500_000
                    }
                  ).build()
              )
            } catch (e: ImageConvertException) {
              failed = R.string.gallery_image_error
            }
          } else {
            // Non-image media are copied to the cache file, and only when the copy reports success
            // is a clip from 0 to the media's duration added.
            val copy = Gallery.appContext.nioTransferCopy(
              uri,
              Uri.fromFile(outputFile)
            )
            if (copy) {
              importer.addMediaClip(
                AliyunVideoClip.Builder().source(outputFile.path).startTime(0).endTime(it.duration)
                  .duration(
                    it.duration
                  ).transition(
                    TransitionFade().apply {
                      overlapDuration = 500_000
                    }
                  ).build()
              )
            } else {
              failed = R.string.gallery_image_error
            }
          }
        }
        // Output size is taken from the first clip's dimensions; with no clips the video
        // parameters are left unset.
        importer.allClips?.let {
          if (it.isNotEmpty()) {
            val videoSize = importer.allClips.first().let {
              SizeUtil.getVideoSuitableSize(it.clipWidth, it.clipHeight)
            }

            importer.setVideoParam(
              AliyunVideoParam.Builder()
                .frameRate(30)
                .gop(90)
                .outputWidth(videoSize.first)
                .outputHeight(videoSize.second)
                .videoQuality(VideoQuality.HD)
                .scaleMode(VideoDisplayMode.FILL)
                .videoCodec(VideoCodecs.H264_HARDWARE)
                .build()
            )
          }
        }

        delay(1000)

        // The failure is posted before the configuration, which is still generated and posted even
        // when some clips failed.
        failed?.let {
          prepareFailed.postValue(it)
        }

        _preparedMedias.postValue(importer.generateProjectConfigure())
      } finally {
        importer.release()
      }
    }
  }
}

/*
 * Drives a camera recorder held by CameraViewModel: it binds the recorder to the surface view,
 * turns the record button's start, pause and continue events into recorder calls, and receives the
 * recorder's callbacks as OnRecordCallback. Each finished clip sets the state to Pause through
 * LiveData, and setState then shows the delete and next buttons. The next button, or a total of 60
 * seconds, calls finishRecording, and onFinish then opens VideoEditActivity with the output video
 * and any chosen song. The flash value lives in the view model and is reapplied on resume and
 * after a camera switch, while the chosen song is kept in a field and saved across recreation.
 */
package com.ezen.gallery.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback
import com.aliyun.svideosdk.common.struct.effect.EffectStream
import com.aliyun.svideosdk.common.struct.project.Source
import com.aliyun.svideosdk.common.struct.recorder.FlashType
import com.ezen.component.RecordVideoButton
import com.ezen.gallery.Gallery
import com.ezen.gallery.R
import com.ezen.gallery.activity.MediaProviderActivity
import com.ezen.gallery.activity.VideoEditActivity
import com.ezen.gallery.activity.result.contract.MusicResultContract
import com.ezen.gallery.bean.Media
import com.ezen.gallery.bean.MediaRequest
import com.ezen.gallery.bean.Song
import com.ezen.gallery.databinding.FragmentCameraBinding
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.invisible
import com.ezen.gallery.extend.visible
import com.ezen.gallery.viewmodel.CameraViewModel
import com.ezen.gallery.viewmodel.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class CameraFragment : BaseFragment(), MediaProviderActivity.InsetChangeListener, OnRecordCallback {
    companion object {
        const val TAG = "CameraFragment"
    }

    /**
     * viewModels() scopes this to the fragment, so the recorder, clip manager and the flash and
     * state LiveData outlive view recreation such as rotation.
     */
    private val viewModel: CameraViewModel by viewModels()

    /**
     * Holds the running focus-ring animator so that a new tap can cancel it before starting
     * another.
     */
    private var focusAnimation: ValueAnimator? = null

    /**
     * Song last applied to the recorder, or null when none was chosen; it is saved in
     * onSaveInstanceState and passed to the editor in onFinish.
     */
    private var song: Song? = null

    lateinit var binding: FragmentCameraBinding

    private lateinit var launcher: ActivityResultLauncher<Unit>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With this fragment registered, onClipComplete, onProgress and onFinish below receive the
        // recorder's events.
        viewModel.recorder.setOnRecordCallback(this)

        viewModel.recorder.setDisplayView(binding.surfaceView)

        viewModel.state.observe(viewLifecycleOwner) {
            setState(it)
        }

        viewModel.flash.observe(viewLifecycleOwner) {
            binding.flashButton.isSelected = it
            setFlash(it)
        }

        // Record button
        binding.recordButton.setOnRecordStateChangedListener(RecordStateChangeListener())
        // Both limits are in milliseconds, 60 s and 2 s; setState's 2000 and onClipComplete's 60 *
        // 1000 use the same values.
        binding.recordButton.maxRecordTime = 60 * 1000
        binding.recordButton.minRecordTime = 2 * 1000

        // delete button
        binding.deleteButton.setOnClickListener {
            // Checked before deleting: with one part or none left, nothing remains, so the state
            // returns to Normal. For example, partCount 1 sets Normal, the part is deleted and
            // setState(Normal) hides delete and next.
            if (viewModel.clipManager.partCount <= 1) viewModel.state.value = State.Normal

            // The button and the clip manager both drop their last part so the progress ring
            // matches the kept clips; setState runs again because the duration shrank and may now
            // fall below 2000 ms.
            if (viewModel.clipManager.partCount > 0) {
                binding.recordButton.deleteLastPartRecord()
                viewModel.clipManager.deleteLastPart()
                viewModel.state.value?.let(::setState)
            }
        }

        // Flash Button
        binding.flashButton.setOnClickListener {
            // A null value counts as off, so the first tap turns the flash on; the observer above
            // then calls setFlash.
            viewModel.flash.value = viewModel.flash.value != true
        }

        // Switch Button
        binding.switchButton.setOnClickListener {
            viewModel.recorder.switchCamera()
            // The saved flash value is sent again for the new camera, and setFlash hides the
            // button if that camera rejects it.
            setFlash(viewModel.flash.value == true)
        }

        // Focus
        binding.surfaceView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                viewModel.recorder.setFocus(event.x, event.y)
                // Shifts the ring by half its size so its centre sits on the touch point.
                binding.focusView.translationX = event.x - binding.focusView.width / 2
                binding.focusView.translationY = event.y - binding.focusView.height / 2

                // Cancelling also fires the old animator's onAnimationEnd, which hides the ring;
                // the new animator's first update shows it again.
                if (focusAnimation?.isRunning == true) {
                    focusAnimation?.cancel()
                }

                // Over 1000 ms the ring pulses twice to 1.2, settles at 1.1, then holds at 1
                // before it is hidden.
                focusAnimation = ValueAnimator.ofFloat(1F, 1.2F, 1F, 1.2F, 1.1F, 1F, 1F, 1F)
                focusAnimation?.duration = 1000
                focusAnimation?.addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.focusView.scaleX = value
                    binding.focusView.scaleY = value

                    // Checked per frame so visibility is only set once, on the first update.
                    if (binding.focusView.visibility != View.VISIBLE) {
                        binding.focusView.visibility = View.VISIBLE
                    }
                }
                focusAnimation?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        binding.focusView.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                focusAnimation?.start()
            }
            // Every touch is consumed, which keeps ACTION_UP arriving here.
            true
        }

        // Music Select
        launcher = registerForActivityResult(MusicResultContract()) {
            // A null result leaves the current song unchanged.
            it?.let(::setSong)
        }
        binding.musicButton.setOnClickListener {
            launcher.launch(Unit)
        }

        // Next button
        binding.nextButton.setOnClickListener {
            viewModel.recorder.finishRecording()
        }

        // The song from the arguments is applied only on first creation; after recreation the
        // saved song is shown again, as the retained recorder still holds its music.
        if (savedInstanceState == null) {
            val mediaRequest = arguments?.getParcelable<MediaRequest>("mediaRequest")

            mediaRequest?.song?.let {
                setSong(it)
            }
        } else {
            savedInstanceState.getParcelable<Song>("song")?.let {
                // Restores only the label, not the recorder music, and copies the select label's
                // typeface as setSong does.
                binding.musicNameLabel.typeface = binding.selectMusicLabel.typeface
                binding.musicNameLabel.text = it.name

                visible(binding.musicNameLabel)
                invisible(binding.selectMusicLabel)

                song = it
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null song is stored as null, so the restore branch above skips its let block.
        outState.putParcelable("song", song)
    }

    /**
     * Only Pause shows editing controls; next also needs at least 2000 ms recorded. For example,
     * at 1500 ms delete shows and next stays hidden.
     */
    private fun setState(state: State) {
        when (state) {
            State.Pause -> {
                // delete button
                visible(binding.deleteButton)

                // next button
                if (viewModel.clipManager.duration >= 2000) {
                    visible(binding.nextButton)
                } else {
                    gone(binding.nextButton)
                }
            }

            State.Normal, State.Recording -> {
                // delete button
                gone(binding.deleteButton)

                // next button
                gone(binding.nextButton)
            }
        }
    }

    private fun setFlash(torch: Boolean) {
        // Flash
        val ok = viewModel.recorder.setLight(if (torch) FlashType.TORCH else FlashType.OFF)

        if (ok) {
            visible(binding.flashButton)
        } else {
            gone(binding.flashButton)
        }
    }

    private fun setSong(song: Song) {
        // The music starts at cutPosition ms and its duration is Int.MAX_VALUE ms, about 24.8
        // days, so the stream length does not cut the music short.
        val stream = EffectStream.Builder()
            .source(Source(song.path))
            .streamStartTime(song.cutPosition, TimeUnit.MILLISECONDS)
            .streamDuration(Int.MAX_VALUE.toLong(), TimeUnit.MILLISECONDS)
            .build()

        viewModel.recorder.applyBackgroundMusic(stream)

        binding.musicNameLabel.typeface = binding.selectMusicLabel.typeface
        binding.musicNameLabel.text = song.name

        visible(binding.musicNameLabel)
        invisible(binding.selectMusicLabel)

        // Stored after the recorder call, so onFinish and saving use the song that was applied.
        this.song = song
    }

    /**
     * Maps the record button's gestures to recorder calls.
     */
    inner class RecordStateChangeListener : RecordVideoButton.OnRecordStateChangedListener {
        override fun onRecordStart() {
            viewModel.recorder.startRecording()

            viewModel.state.value = State.Recording
        }

        override fun onRecordPause() {
            // The state becomes Pause only later, in onClipComplete, not here.
            viewModel.recorder.stopRecording()

            binding.recordButton.recordPause()
        }

        override fun onContinueRecord() {
            viewModel.recorder.startRecording()
        }

        override fun onRecordStop() {
            Log.d(TAG, "onRecordStop: ")
        }

        override fun onDeleteLastPart(partsSize: Int, duration: Long) {}
    }

    override fun onResume() {
        super.onResume()
        // Preview runs only while resumed; the flash is applied again after preview starts, which
        // also rechecks the button's visibility.
        viewModel.recorder.startPreview()
        setFlash(viewModel.flash.value == true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.recorder.stopPreview()
    }

    override fun onInsetChange(inset: Rect) {
        // The container is re-padded only when some inset side differs from its current padding.
        if (inset.left != binding.controllerContainer.paddingLeft ||
            inset.top != binding.controllerContainer.paddingTop ||
            inset.right != binding.controllerContainer.paddingRight ||
            inset.bottom != binding.controllerContainer.paddingBottom
        ) {
            // With no toolbar found, no padding is applied.
            activity?.findViewById<View>(R.id.toolbar)?.let { toolbar ->
                val paddingTop = if (inset.top > toolbar.height) {
                    inset.top - toolbar.height
                } else {
                    inset.top
                }
                binding.controllerContainer.setPadding(inset.left, paddingTop, inset.right, inset.bottom)
            }
        }
    }

    override fun onInitReady() {}

    override fun onMaxDuration() {}

    override fun onClipComplete(validClip: Boolean, clipDuration: Long) {
        // postValue hands the change to the main thread, so this holds on whatever thread the
        // callback arrives.
        viewModel.state.postValue(State.Pause)
        // When the total reaches 60000 ms the recording is finished without the next button.
        if (viewModel.clipManager.duration >= 60 * 1000) {
            viewModel.recorder.finishRecording()
        }
    }

    override fun onFinish(outputPath: String) {
        val duration = viewModel.clipManager.duration
        // Describes the output as an mp4 with the total clip duration and the view model's width
        // and height.
        val media = Media("video/mp4", outputPath, duration, viewModel.width, viewModel.height)
        val intent = Intent(requireContext(), VideoEditActivity::class.java)
        intent.putExtra("medias", arrayOf(media))
        song?.let { intent.putExtra("song", it) }
        // Tells the editor that the media was taken here.
        intent.putExtra("from", Gallery.Type.Take.value)
        startActivity(intent)
    }

    override fun onProgress(duration: Long) {
        // Adds the current part's progress to the total from clipManager. For example, 5000 ms
        // plus 1200 ms shows 6200 ms.
        val totalDuration = viewModel.clipManager.duration + duration
        // The button update is launched on the main dispatcher because it touches views.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            binding.recordButton.setCurrentRecordTime(totalDuration)
        }
    }

    override fun onError(errorCode: Int) {}
}

/*
 * Bottom sheet for balancing the original video sound against added music. All state lives in the
 * host context, which must implement VolumeSheetCallback. The sheet reads the weights to place its
 * sliders, and writes slider drags back to the callback and into its editor. The delete button
 * removes the music streams, and the music controls appear only when at least one stream exists.
 */
package com.ezen.gallery.sheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.aliyun.svideosdk.common.struct.effect.TrackAudioStream
import com.aliyun.svideosdk.editor.AliyunIEditor
import com.ezen.base.util.dp2px
import com.ezen.gallery.bean.Song
import com.ezen.gallery.databinding.SheetVolumeBinding
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class VolumeSheet : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    companion object {
        private const val TAG = "VolumeSheetLog"
    }

    private lateinit var binding: SheetVolumeBinding

    interface VolumeSheetCallback {
        var musicWeight: Int
        var videoWeight: Int
        var song: Song?
        val editor: AliyunIEditor
        val lastTrackAudioStreams: MutableList<TrackAudioStream>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetVolumeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.videoSeekbar.max = 100
        binding.musicSeekbar.max = 100
        binding.videoSeekbar.setOnSeekBarChangeListener(this)
        binding.musicSeekbar.setOnSeekBarChangeListener(this)
        // If the context is not a VolumeSheetCallback the sheet stops here, leaving default slider
        // positions and no delete action.
        val callback = requireContext() as? VolumeSheetCallback ?: return
        if (callback.lastTrackAudioStreams.isEmpty()) {
            binding.musicContainer.gone()
            binding.deleteButton.gone()
            binding.root.apply {
                // With the music row hidden, a 30dp top padding fills its place.
                setPadding(paddingLeft, dp2px(requireContext(), 30f), paddingRight, paddingBottom)
            }
        } else {
            binding.musicContainer.visible()
            binding.deleteButton.visible()
            binding.musicSeekbar.progress = callback.musicWeight
            binding.root.apply {
                setPadding(paddingLeft, 0, paddingRight, paddingBottom)
            }
        }
        // The video slider is inverted: a videoWeight of 30 shows as progress 70, and
        // onProgressChanged converts back with 100 minus progress.
        binding.videoSeekbar.progress = 100 - callback.videoWeight

        binding.deleteButton.setOnClickListener {
            for (trackAudioStream in callback.lastTrackAudioStreams) {
                callback.editor.removeMusic(trackAudioStream)
            }
            // Emptying the list and clearing song means a reopened sheet hides the music controls.
            callback.lastTrackAudioStreams.clear()
            callback.song = null
            callback.editor.play()
            dismiss()
        }

        // Re-apply the current mix weights to the editor
        lifecycleScope.launch {
            callback.editor.applyMusicMixWeight(0, callback.videoWeight)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Skips programmatic changes, such as the progress values set in onViewCreated, so only
        // user drags reach the editor.
        if (!fromUser) return
        val callback = this.context as? VolumeSheetCallback ?: return
        if (seekBar === binding.musicSeekbar) {
            callback.musicWeight = progress
            for (trackAudioStream in callback.lastTrackAudioStreams) {
                // The same weight goes to each music stream by its streamId.
                callback.editor.applyMusicWeight(trackAudioStream.streamId, progress)
            }
        } else {
            callback.videoWeight = 100 - progress
            Log.d(TAG, "onProgressChanged: start set progress: $progress")
            callback.editor.applyMusicMixWeight(0, callback.videoWeight)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}

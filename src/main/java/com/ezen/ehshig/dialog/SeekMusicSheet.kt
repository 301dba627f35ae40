/*
 * Shows a bottom sheet that plays one song and lets the user drag a seek bar to pick a start
 * point, then reports that point and the remaining length. The song comes from the "song"
 * argument. The player's event listener enables the bar and sets its range once the song is
 * prepared, and restarts from the chosen point when playback completes. A main-looper Handler
 * reposts message 1 to itself to move the bar and time label. Touching the bar pauses that loop,
 * and releasing it seeks, records cutPosition and restarts the loop.
 */
package com.ezen.ehshig.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ezen.ehshig.R
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment
import com.ezen.ehshig.manager.play.BaseIjkPlayer
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.TimeUtil
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress
import com.kk.taurus.playerbase.AVPlayer
import com.kk.taurus.playerbase.entity.DataSource

class SeekMusicSheet : BaseBottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {


    companion object {

        const val TAG = "SeekMusicSheetLog"


    }

    // The song player's plan, so a downloaded song plays from the download cache.
    private val avPlayer = AVPlayer(BaseIjkPlayer.PLAN_ID)

    private lateinit var seekBar: SeekBar
    private lateinit var currentTimeLabel: TextView
    private lateinit var cutPositionLabel: TextView
    private lateinit var durationLabel: TextView
    private lateinit var doneButton: Button

    /**
     * The chosen start point, in the same units as the player's position and duration. It stays 0
     * if the user never drags, so the whole song is used, and it changes only when a drag ends.
     */
    private var cutPosition = 0

    /**
     * Only message 1 is ever sent. It serves as a self-reposting tick, which the completion event,
     * the touch callbacks and onDestroyView all stop or restart.
     */
    private lateinit var timeHandler: Handler

    /**
     * When this is null, the done button falls back to the hosting context if that context
     * implements OnMusicResultListener.
     */
    var listener: OnMusicResultListener? = null
    var onDismissListener: OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.seek_music_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        seekBar = view.findViewById(R.id.aplayer_seek_bar)
        currentTimeLabel = view.findViewById(R.id.aplayer_c_txt)
        cutPositionLabel = view.findViewById(R.id.cut_postion_txt)
        durationLabel = view.findViewById(R.id.aplayer_d_txt)
        doneButton = view.findViewById(R.id.apalyer_done_btn)


        // The caller must put a SongModel under "song". A missing or wrong-typed value throws
        // here, and path must be non-null two lines below.
        val sheet = requireArguments().getSerializable("song") as SongModel


        val dataSource = DataSource()
        // Spaces are percent-encoded before the path becomes the data source, so "my song.mp3"
        // becomes "my%20song.mp3".
        dataSource.data = sheet.path!!.replace(" ".toRegex(), "%20")




        seekBar.setOnSeekBarChangeListener(this)

        // The bar stays disabled until the prepared event supplies a duration for its max.
        seekBar.isEnabled = false


        avPlayer.setOnPlayerEventListener { event, _ ->

            when (event) {

                // player prepared
                -99018 -> {

                    seekBar.isEnabled = true
                    durationLabel.text = TimeUtil.formatMSTime(avPlayer.duration)
                    // The bar's range equals the song length, so progress values are player
                    // positions and go straight to seekTo.
                    seekBar.max = avPlayer.duration
                }

                // playback completed: loop from the cut position
                -99016 -> {
                    // Pending ticks are dropped and a single one is rescheduled after the replay,
                    // so only one loop keeps running.
                    timeHandler.removeMessages(1)
                    avPlayer.rePlay(cutPosition)
                    timeHandler.sendEmptyMessageDelayed(1, 600)
                }

            }

        }

        avPlayer.setDataSource(dataSource)
        avPlayer.start()


        // refreshes the progress every 600 ms
        timeHandler = Handler(Looper.getMainLooper()) { _ ->

            timeHandler.sendEmptyMessageDelayed(1, 600)
            // The next tick is queued before the views are updated, so the loop continues until
            // message 1 is removed.
            seekBar.progress = avPlayer.currentPosition
            currentTimeLabel.text = TimeUtil.formatMSTime(avPlayer.currentPosition)

            true
        }


        // The first tick runs immediately, and each later one comes 600 ms after the previous.
        timeHandler.sendEmptyMessage(1)



        bindProgressButton(doneButton)


        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.outline_done_black_24, requireContext().theme)!!

        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicWidth)

        doneButton.showDrawable(drawable) {
            buttonTextRes = R.string.action_done
            textMarginPx = 0
        }


        doneButton.setOnClickListener {

            // A duration of 0 means the player has no length yet, so the tap is ignored.
            if (avPlayer.duration == 0) return@setOnClickListener

            // The button is disabled and shows a spinner so a second tap can't send the result
            // again. Nothing here re-enables it.
            doneButton.isEnabled = false

            doneButton.showProgress {

                gravity = 2
                progressColor = Color.BLACK
            }




            // The last argument is the remaining length. For example, a duration of 200000 with
            // cutPosition 45000 gives 155000.
            if (avPlayer.duration != 0) {

                (listener ?: requireContext() as? OnMusicResultListener)?.onMusicResult(
                    this@SeekMusicSheet,
                    sheet,
                    cutPosition,
                    avPlayer.duration - cutPosition
                )

            }
        }


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismissListener?.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tick loop is stopped before the player is destroyed, so no queued tick reads a
        // destroyed player.
        timeHandler.removeMessages(1)
        avPlayer.destroy()
    }

    interface OnDismissListener {

        fun onDismiss()
    }

    interface OnMusicResultListener {


        fun onMusicResult(
            seekMusicSheet: SeekMusicSheet,
            song: SongModel,
            cutPosition: Int,
            duration: Int
        )

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags update the cut label. Progress set by the tick loop arrives with
        // fromUser false and is ignored.
        if (fromUser) {


            cutPositionLabel.text = TimeUtil.formatMSTime(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

        // The tick loop is paused so it doesn't move the thumb away while the user drags.
        timeHandler.removeMessages(1)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {


        if (seekBar == null) return


        val progress = seekBar.progress

        // The secondary progress marks the chosen start point on the bar.
        seekBar.secondaryProgress = progress
        avPlayer.seekTo(progress)

        cutPosition = progress

        cutPositionLabel.text = TimeUtil.formatMSTime(cutPosition)

        // This restarts the tick loop that onStartTrackingTouch paused.
        timeHandler.sendEmptyMessage(1)

    }
}

/*
 * Plays a stream from the intent's "url" extra full screen with AliPlayer, showing the "title"
 * extra over it. initViews creates the player, registers its error, prepared, state, completion,
 * loading and info listeners, ties it to the SurfaceView's surface, then prepares the source. The
 * prepared callback hides the spinner, starts playback and enables tap-to-toggle controls. The
 * play button and the state listener share the button's selected flag, and onDestroy stops and
 * releases the player.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityLiveBinding
import com.ezen.ehshig.util.TimeUtil
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible
import net.studymongolian.mongollibrary.MongolToast

class LiveActivity : BaseActivity() {

    private lateinit var binding: ActivityLiveBinding
    private lateinit var url: String
    private var title: String? = null

    /**
     * Resolved on first use and may be null, so each call through it uses ?. calls.
     */
    private val windowInsetsController by lazy { ViewCompat.getWindowInsetsController(window.decorView) }

    /**
     * Empty override: whatever the base class does here is not applied to this screen.
     */
    override fun setLightMode() {
    }

    private lateinit var aliPlayer: AliPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, so hiding them later gives a full-screen
        // picture.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityLiveBinding.inflate(layoutInflater)

        // The controls stay hidden until the prepared callback shows them.
        binding.controller.gone()

        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()

        // The intent must carry "url"; without it this line throws.
        url = intent.getStringExtra("url")!!
        title = intent.getStringExtra("title")

        binding.progressBar.visible()

        binding.titleLabel.text = title.orEmpty()

        aliPlayer = AliPlayerFactory.createAliPlayer(this@LiveActivity)
        aliPlayer.setOnErrorListener {
            MongolToast.makeText(this@LiveActivity, R.string.load_failed, Toast.LENGTH_SHORT).show()
            aliPlayer.stop()
        }
        aliPlayer.setOnPreparedListener {
            Log.e("LiveActivityLiveActivity", "setOnPreparedListener")
            binding.progressBar.gone()
            binding.controller.visible()

            aliPlayer.start()

            // Set only once the player is prepared, so taps before then do nothing; the branch
            // reads visibility after the toggle, so the title and system bars follow the
            // controller's new state.
            binding.playerView.setOnClickListener {
                binding.controller.gone(!(binding.controller.visibility == View.VISIBLE))
                if (binding.controller.visibility == View.VISIBLE) {
                    binding.titleBack.visible()
                    binding.titleLabel.visible()
                    windowInsetsController?.show(WindowInsetsCompat.Type.systemBars())
                } else {
                    binding.titleBack.gone()
                    binding.titleLabel.gone()

                    windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
                }
            }

        }
        aliPlayer.setOnStateChangedListener { state ->
            Log.e("LiveActivityLiveActivity", "setOnStateChangedListener: $state")
            // Selected means started; the play button's click reads this flag to choose between
            // pause and start.
            if (IPlayer.started == state) {
                binding.playButton.isSelected = true
            } else {
                binding.playButton.isSelected = false
            }
        }

        aliPlayer.setOnCompletionListener {
            aliPlayer.stop()
        }
        aliPlayer.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                binding.progressBar.visible()
            }

            override fun onLoadingProgress(p0: Int, p1: Float) {
                Log.e("LiveActivityLiveActivity", "onLoadingProgress: $p0 $p1")
            }

            override fun onLoadingEnd() {
                binding.progressBar.gone()
            }
        })
        // Only CurrentPosition is handled; its extra value is narrowed to Int for the time label.
        aliPlayer.setOnInfoListener { bean ->
            when (bean.code) {
                InfoCode.CurrentPosition -> {
                    val extraValue = bean.extraValue
                    binding.timeLabel.text = TimeUtil.formatMSTime(extraValue.toInt())
                }
            }

        }

        // Binds the player to the surface's lifetime and detaches it with null when the surface
        // goes away.
        binding.playerView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                aliPlayer.setSurface(holder.surface)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                aliPlayer.surfaceChanged()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                aliPlayer.setSurface(null)
            }
        })

        val urlSource = UrlSource()
        urlSource.setUri(url)

        aliPlayer.setDataSource(urlSource)
        // Every listener is registered before prepare, so the prepared and error callbacks have
        // handlers when they fire.
        aliPlayer.prepare()

        binding.playButton.setOnClickListener { view->
            Log.e("LiveActivityLiveActivity", "setOnClickListener: ${view.isSelected}")
            if (view.isSelected){
                aliPlayer.pause()
            } else {
                aliPlayer.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        aliPlayer.stop()
        aliPlayer.release()
    }

}

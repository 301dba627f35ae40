/*
 * Shows a bottom sheet that offers watching an ad or buying a membership, optionally above a song
 * card, and returns the user's choice to a suspending caller. showSuspend stores the coroutine
 * continuation, packs every setting into the fragment arguments and shows the sheet; onViewCreated
 * reads them back to set text, colors, visibility and button heights. A button click records
 * clickType and dismisses the sheet, and onDismiss logs an analytics event and then resumes the
 * caller with clickType. clickType stays null when the sheet is closed any other way.
 */
package com.ezen.ehshig.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.SheetFreeTrialBinding
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.addSongPlaybackInfo
import com.ezen.ehshig.util.getDp
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.math.max

import timber.log.Timber

import umeng.MobclickAgentDelegate

class FreeTrialSheet : BaseBottomSheetDialogFragment() {

    private var songModel: SongModel? = null
    private var from: EventFrom? = null
    private var clickType: ClickType? = null
    private lateinit var binding: SheetFreeTrialBinding

    /**
     * Set by showSuspend and resumed at most once in onDismiss, and only while it is still active.
     */
    private var continuation: CancellableContinuation<ClickType?>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        binding = SheetFreeTrialBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Forces the sheet fully open instead of leaving it at its collapsed peek height.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.state =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Android 13 and later use the typed getParcelable overload; older versions fall back to
        // the deprecated untyped one.
        songModel = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("songModel", SongModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<SongModel>("songModel")
        }
        val adTitle = arguments?.getString("adTitle") ?: ""
        val adText = arguments?.getString("adText") ?: ""
        val vipTitle = arguments?.getString("vipText") ?: ""
        // These defaults match the showSuspend defaults and only apply when a key is missing;
        // Color.parseColor below throws IllegalArgumentException on a malformed color string.
        val adBgColor = arguments?.getString("adbgcolor") ?: "#4991fe"
        val adTextColor = arguments?.getString("adtextcolor") ?: "#ffffff"
        val memberTextColor = arguments?.getString("membertextcolor") ?: "#ffffff"
        val memberBgColor = arguments?.getString("memberbgcolor") ?: "#f5d042"
        // Bundle.getBoolean already returns false for a missing key, so the true fallback only
        // applies when there are no arguments at all.
        val enableDismissOutside = arguments?.getBoolean("enableDismissOutside") ?: true
        from = arguments?.getString("from")?.let { EventFrom.fromValue(it) }

        // 设置是否允许点击对话框外部空白区域关闭
        setCancelable(enableDismissOutside)

        // Must run after from is read on the line above, because the event method returns early
        // when from is null.
        sendVipSongDialogEvent()
        
        songModel?.let {
            binding.songContainer.visible()
            Glide.with(requireContext()).load(it.photos).into(binding.songImageView)
            binding.songTitleLabel.text = it.name
            binding.songSubtitleLabel.text = it.sn
        } ?: binding.songContainer.gone()
        
        binding.freeTrialWarning.text = adTitle
        binding.visitAd.text = adText
        updateButtonColor(binding.visitAd, adBgColor)
        binding.visitAd.setTextColor(Color.parseColor(adTextColor))
        // An empty adText hides the ad button but still colors it; buyMember below is handled the
        // same way.
        if (adText.isEmpty()) binding.visitAd.gone()
        binding.buyMember.text = vipTitle
        Timber.tag("FreeTrialSheet").d("memberbgcolor: $memberBgColor, membercolor: $memberTextColor")
        updateButtonColor(binding.buyMember, memberBgColor)
        binding.buyMember.setTextColor(Color.parseColor(memberTextColor))
        if (vipTitle.isEmpty()) binding.buyMember.gone()
        
        // The empty listener consumes taps on the content, so they don't reach the root listener
        // that dismisses the sheet.
        binding.contentContainer.setOnClickListener { }
        
        // 根据参数决定是否允许点击空白区域关闭
        if (enableDismissOutside) {
            binding.root.setOnClickListener { dismiss() }
        } else {
            binding.root.setOnClickListener(null)
        }
        binding.close.setOnClickListener { dismiss() }
        binding.visitAd.setOnClickListener { clickType = ClickType.AD; dismiss() }
        binding.buyMember.setOnClickListener { clickType = ClickType.VIP; dismiss() }
        
        // 动态调整按钮高度：无歌曲信息时以较高的按钮高度为准，否则固定为 250dp
        val measureSpec = View.MeasureSpec.makeMeasureSpec(getDp(250), View.MeasureSpec.AT_MOST)
        // A width spec of 0 is UNSPECIFIED, and the height may grow to at most 250dp. For example,
        // if visitAd measures 120px and buyMember 150px, both buttons and the warning label get
        // 150px.
        binding.visitAd.measure(0, measureSpec)
        binding.buyMember.measure(0, measureSpec)

        val heightToUse = if (songModel == null)
            max(binding.visitAd.measuredHeight, binding.buyMember.measuredHeight)
        else
            getDp(250)

        binding.visitAd.layoutParams.height = heightToUse
        binding.buyMember.layoutParams.height = heightToUse
        binding.freeTrialWarning.layoutParams.height = heightToUse
    }

    /**
     * Logs that the dialog was shown, with the song's playback info when a song was passed.
     */
    private fun sendVipSongDialogEvent() {
        val from = from ?: return
        val properties =
            EventProperties.create()
                .from(from)
                .addSongPlaybackInfo(songModel?.id)

        MobclickAgentDelegate.onEventObject(
            requireContext(),
            "eg_vip_song_dialog",
            properties.build()
        )
    }

    suspend fun showSuspend(
        fragmentManager: FragmentManager,
        from: EventFrom,
        songModel: SongModel? = null,
        adTitle: String,
        adText: String,
        vipText: String,
        adbgcolor: String = "#4991fe",
        adtextcolor: String = "#ffffff",
        memberbgcolor: String = "#f5d042",
        membertextcolor: String = "#ffffff",
        enableDismissOutside: Boolean = true
    ): ClickType? {
        // Suspends until onDismiss resumes it; the arguments and style must be set before show so
        // onViewCreated and the dialog can use them.
        return suspendCancellableCoroutine<ClickType?> { cancelableContinuation ->
            continuation = cancelableContinuation
            arguments = Bundle().apply {
                putParcelable("songModel", songModel)
                putString("from", from.value)
                putString("adTitle", adTitle)
                putString("adText", adText)
                putString("vipText", vipText)
                putString("adbgcolor", adbgcolor)
                putString("adtextcolor", adtextcolor)
                putString("memberbgcolor", memberbgcolor)
                putString("membertextcolor", membertextcolor)
                putBoolean("enableDismissOutside", enableDismissOutside)
            }
            setStyle(STYLE_NORMAL, R.style.FreeTrialBottomSheetDialog)
            show(fragmentManager, "FreeTrialSheet")
            // Cancelling the caller dismisses the sheet. onDismiss then finds the continuation
            // inactive and skips resuming it.
            cancelableContinuation.invokeOnCancellation {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        sendVipSongDialogActionEvent()
        // The analytics event is sent before resuming, so it is logged even when the continuation
        // is no longer active.
        continuation?.takeIf { it.isActive }?.resumeWith(Result.success(clickType))
    }

    /**
     * VIP clicks return without logging here; AD logs "watch_ad", and a null clickType logs
     * "close".
     */
    private fun sendVipSongDialogActionEvent() {
        val from = from ?: return
        val action =
            when (clickType) {
                ClickType.VIP -> return
                ClickType.AD -> "watch_ad"
                null -> "close"
            }

        val event =
            EventProperties.create()
                .from(from)
                .actionType(action)
                .addSongPlaybackInfo(songModel?.id)

        MobclickAgentDelegate.onEventObject(
            requireContext(),
            "eg_vip_song_dialog_action",
            event.build()
        )
    }

    /**
     * mutate keeps the color change from reaching other views that share the same drawable state.
     * A StateListDrawable is reduced to its current state and a non-empty RippleDrawable to its
     * first layer. Only a GradientDrawable is recolored; any other background is left as it is.
     */
    private fun updateButtonColor(view: android.view.View, color: String) {
        val initialDrawable = view.background.mutate()
        // 处理 StateListDrawable 的情况
        val targetDrawable = when (initialDrawable) {
            is StateListDrawable -> initialDrawable.current
            else -> initialDrawable
        }
        // 处理 RippleDrawable 内部的图层
        val gradientDrawable = when (targetDrawable) {
            is RippleDrawable -> {
                if (targetDrawable.numberOfLayers > 0) {
                    targetDrawable.getDrawable(0)
                } else {
                    targetDrawable
                }
            }

            else -> targetDrawable
        }
        val colorInt = Color.parseColor(color)
        (gradientDrawable as? GradientDrawable)?.setColor(colorInt)
    }

    /**
     * A null value stands for closing without choosing either button.
     */
    enum class ClickType { AD, VIP }
}

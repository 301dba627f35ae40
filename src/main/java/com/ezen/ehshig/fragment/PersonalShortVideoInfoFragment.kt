/*
 * Shows the current user's short-video counts and opens preview sheets or the video editor from
 * them. Two counts from the screen's view model are observed and written into labels while the
 * view exists. Tapping a count container shows a dialog fragment through the child fragment
 * manager. The publish button logs an analytics event, then waits in a coroutine for camera
 * permission before pausing lyric playback and jumping to the gallery.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.ezen.ehshig.R
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.databinding.FragmentPersonalShortVideoInfoBinding
import com.ezen.ehshig.model.ShortVideoLogModel
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.PersonalShortVideoInfoViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel
import com.ezen.ehshig.util.invoke

import gallery.GalleryUtils

import kotlinx.coroutines.launch

import net.studymongolian.mongollibrary.MongolToast

import umeng.MobclickAgent

class PersonalShortVideoInfoFragment: BaseFragment() {
    private lateinit var binding: FragmentPersonalShortVideoInfoBinding
    private val viewModel: PersonalShortVideoInfoViewModel by viewModels()
    /**
     * Obtained with viewModels(), so it is scoped to this fragment and is not shared with a lyric
     * model held by the activity.
     */
    internal val lrcViewModel: LrcViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonalShortVideoInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops label updates once the view is destroyed.
        viewModel.personalVideoCount.observe(viewLifecycleOwner) {
            binding.personalVideoCountLabel.text = it.toString()
        }

        viewModel.likedVideoCount.observe(viewLifecycleOwner) {
            binding.likedVideoCountLabel.text = it.toString()
        }

        binding.personalVideoContainer.setOnClickListener {
            val fragment = UserShortVideoPreviewFragment()
            val bundle = Bundle()
            bundle.putString("from", ShortVideoLogModel.From.ME.value)
            bundle.putString("userId", BaseViewModel.getUserId())
            fragment.setArguments(bundle)
            fragment.show(childFragmentManager, null)
        }

        binding.likedVideoContainer.setOnClickListener {
            LikeShortVideoPreviewFragment().show(childFragmentManager, null)
        }

        binding.publishButton.setOnClickListener {
            openVideoEdit()
        }
    }

    private fun openVideoEdit() {
        MobclickAgent.onEvent(requireContext(), "UM_OC_CLICK_PERSONAL_VIDEO_EDIT")

        (requireActivity() as? BaseActivity)?.let { activity ->
            lifecycleScope.launch {
                // Suspends until the camera permission request emits its result
                val granted = activity.douCameraPermission()
                // When permission is denied, a long toast is shown and the coroutine returns, so
                // playback is not paused and the gallery is not opened.
                if (!granted) return@launch MongolToast.makeText(activity, R.string.permission_need_msg, Toast.LENGTH_LONG).show()
                lrcViewModel.pause()
                GalleryUtils.startFromJumpModel(activity)
            }
        }
    }
}

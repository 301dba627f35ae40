/*
 * Opens the short-video player on one user's videos, configuring the view model from intent extras
 * and then scrolling the list to the requested start video.
 */
package com.ezen.ehshig.activity

import androidx.activity.viewModels
import com.ezen.ehshig.viewmodel.UserShortVideoViewModel

class UserShortVideoActivity : ShortVideoPlayerActivity() {
	override val shortVideoViewModel by lazy {
		viewModels<UserShortVideoViewModel>().value.apply {
			registerRepository(intent.extras?.getInt("repositoryKey"))
			requestUserId = intent.extras?.getString("userId") ?: ""
		}
	}

	override fun initViews() {
		super.initViews()

		val videoId = intent.extras?.getString("startVideoId")
		// items with a state text are not counted in the scroll position
		var tmpIndex = 0
		// Items with a non-empty stateText, up to and including the match, are subtracted from its
		// index. For example, [stated, plain, target] gives 2 - 1 = 1. The return exits initViews
		// itself.
		shortVideoViewModel.videos.value?.items?.apply {
			forEachIndexed { index, shortVideoModel ->
				if (!shortVideoModel.stateText.isNullOrEmpty()) {
					tmpIndex ++
				}

				if (shortVideoModel.videoId == videoId) {
					val position = index - tmpIndex
					binding.recyclerView.scrollToPosition(if (position >= 0) position else 0)
					return
				}
			}
		}
		// Reached only when there are no items or no match; position is always negative here, so
		// the list starts at 0.
		val position = -1 - tmpIndex
		binding.recyclerView.scrollToPosition(if (position >= 0) position else 0)
	}
}

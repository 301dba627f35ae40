/*
 * Shows the short-video player on the repository named by the intent's key, then scrolls the list
 * to the requested start index.
 */
package com.ezen.ehshig.activity

import androidx.activity.viewModels
import com.ezen.ehshig.viewmodel.LikeShortVideoViewModel

class LikeShortVideoActivity : ShortVideoPlayerActivity() {
    override val shortVideoViewModel: LikeShortVideoViewModel by lazy {
        val viewModel: LikeShortVideoViewModel by viewModels()
        viewModel.apply {
            // The key is null when the intent has no extras.
            registerRepository(intent.extras?.getInt("repositoryKey"))
        }
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.scrollToPosition(intent.extras?.getInt("startIndex") ?: 0)
    }
}

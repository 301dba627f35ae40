/*
 * Shows the short-video player for one video's repository. It passes the repository key and video
 * id from the intent to the view model, then scrolls to the start index.
 */
package com.ezen.ehshig.activity

import androidx.activity.viewModels
import com.ezen.ehshig.viewmodel.MusicShortVideoViewModel

class MusicShortVideoActivity : ShortVideoPlayerActivity() {
    override val shortVideoViewModel: MusicShortVideoViewModel by lazy {
        val viewModel: MusicShortVideoViewModel by viewModels()
        viewModel.apply {
            registerRepository(intent.extras?.getInt("repositoryKey"))
            // A missing videoId becomes an empty string, so the view model always receives a
            // non-null id.
            val videoId = intent.extras?.getString("videoId") ?: ""
            this.videoId = videoId
        }
    }

    override fun initViews() {
        super.initViews()

        // With no extras the list starts at position 0.
        val position = intent?.extras?.getInt("startIndex") ?: 0
        binding.recyclerView.scrollToPosition(position)
    }
}

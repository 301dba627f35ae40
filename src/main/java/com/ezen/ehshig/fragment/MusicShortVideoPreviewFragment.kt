/*
 * Shows a preview list of a music's short videos, using a view model shared with the hosting
 * activity. Picking one increments the music counter in the log model named by the "log" argument,
 * then opens MusicShortVideoActivity with the position, repository key and a MUSIC source tag.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ezen.ehshig.activity.MusicShortVideoActivity
import com.ezen.ehshig.model.ShortVideoLogModel
import com.ezen.ehshig.viewmodel.MusicShortVideoViewModel
import com.ezen.gallery.extend.gone

class MusicShortVideoPreviewFragment : UserShortVideoPreviewFragment() {

    // Shared with the hosting activity
    override val viewModel: MusicShortVideoViewModel by viewModels({ requireActivity() })

    /**
     * Looked up from the "log" argument on first use; the !! throws if getModel returns null.
     */
    private val log by lazy { ShortVideoLogModel.getModel(requireArguments().getInt("log"))!! }

    override fun gotoShortVideoActivity(position: Int) {
        // A null counter stays null; otherwise it goes up by one, e.g. 2 becomes 3.
        log.music = log.music?.plus(1)
        val bundle = Bundle().apply {
            putString("from", ShortVideoLogModel.From.MUSIC.value)
            putInt("startIndex", position)
            putInt("repositoryKey", viewModel.hashCode())
        }
        viewModel.gotoActivity(requireActivity(), MusicShortVideoActivity::class.java, bundle, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base view setup, hiding the close container.
        binding.closeContainer.gone()
    }
}

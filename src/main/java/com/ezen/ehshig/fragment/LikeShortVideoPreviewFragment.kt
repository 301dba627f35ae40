/*
 * Shows a preview list of liked short videos; picking one opens LikeShortVideoActivity with the
 * chosen position, the view model's hash code as "repositoryKey" and a LIKE source tag.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.ezen.ehshig.activity.LikeShortVideoActivity
import com.ezen.ehshig.model.ShortVideoLogModel
import com.ezen.ehshig.viewmodel.LikeShortVideoViewModel

class LikeShortVideoPreviewFragment : UserShortVideoPreviewFragment() {

    /**
     * The view model is scoped to this fragment, and registerRepository(null) runs only once, on
     * first access.
     */
    override val viewModel by lazy { viewModels<LikeShortVideoViewModel>().value.apply { registerRepository(null) } }

    override fun gotoShortVideoActivity(position: Int) {
        val bundle = Bundle().apply {
            putInt("startIndex", position)
            putInt("repositoryKey", viewModel.hashCode())
            putString("from", ShortVideoLogModel.From.LIKE.value)
        }
        viewModel.gotoActivity(requireActivity(), LikeShortVideoActivity::class.java, bundle, 0)
    }
}

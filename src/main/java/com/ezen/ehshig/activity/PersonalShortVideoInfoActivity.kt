/*
 * Shows a tabbed screen whose first tab lists the current user's short videos and whose other tab
 * lists liked ones. TabLayoutHelper builds both tabs from title and fragment lambdas keyed by tab
 * position.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityPersonalShortVideoInfoBinding
import com.ezen.ehshig.fragment.LikeShortVideoPreviewFragment
import com.ezen.ehshig.fragment.UserShortVideoPreviewFragment
import com.ezen.ehshig.helper.TabLayoutHelper
import com.ezen.ehshig.model.ShortVideoLogModel
import com.ezen.ehshig.viewmodel.BaseViewModel

class PersonalShortVideoInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityPersonalShortVideoInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lateinit, so initViews, which reads binding.tabLayout, must only run
        // after this assignment or it throws.
        binding = ActivityPersonalShortVideoInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        binding.tabLayout.let {
            // Position 0 maps to the personal title and fragment; every other position falls to
            // the liked title and liked fragment.
            TabLayoutHelper(
                0,
                supportFragmentManager,
                it,
                { position ->
                    if (position == 0) getString(R.string.personal_video_n) else getString(R.string.liked_video_n)
                },
                fragment = { position ->
                    if (position == 0) UserShortVideoPreviewFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "from",
                                ShortVideoLogModel.From.ME.value
                            )
                            // Passed by key, like from and hideTitleBar; the liked fragment below
                            // gets only hideTitleBar, no userId or from.
                            putString("userId", BaseViewModel.getUserId())
                            putBoolean("hideTitleBar", true)
                        }
                    } else LikeShortVideoPreviewFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("hideTitleBar", true)
                        }
                    }

                }
            )
        }
    }

}

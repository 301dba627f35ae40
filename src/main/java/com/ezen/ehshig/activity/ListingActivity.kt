package com.ezen.ehshig.activity

import android.graphics.Point
import android.os.Bundle
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityListingBinding
import com.ezen.ehshig.fragment.ListingAlbumFragment
import com.ezen.ehshig.fragment.ListingSongFragment
import com.ezen.ehshig.helper.TabLayoutHelper
import com.ezen.ehshig.util.getDp

class ListingActivity : PlayViewActivity() {

    private lateinit var binding: ActivityListingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {

        super.initViews()

        // Initial tab position; defaults to 0, the song tab, when the extra is absent.
        val index = intent.getIntExtra("index", 0)

        // Position 0 maps to songs; every other position maps to albums.
        // The gap widens each tab past its narrow vertical label, to a finger's width.
        TabLayoutHelper(index, supportFragmentManager, binding.tabLayout, {i->
            if (i == 0) getString(R.string.listing_song) else getString(R.string.listing_album)
        }, gap = Point(getDp(32), 0)) {i->
            if (i == 0) ListingSongFragment() else ListingAlbumFragment()
        }

    }

    override fun hasFragments() = true

}

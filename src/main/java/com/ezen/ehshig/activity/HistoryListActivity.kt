/*
 * Hosts two tabs of HistoryListFragment, titled last week and all days. It opens on the tab given
 * by the "index" extra. Each fragment receives the "murl" picked from the "murls" list extra.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityHistoryListBinding
import com.ezen.ehshig.fragment.HistoryListFragment
import com.ezen.ehshig.helper.TabLayoutHelper
import com.ezen.ehshig.model.MurlModel

class HistoryListActivity : PlayViewActivity() {

    private lateinit var binding: ActivityHistoryListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        // Defaults to the first tab when no index is passed.
        val index = intent.getIntExtra("index", 0)
        TabLayoutHelper(
            index,
            supportFragmentManager,
            binding.tabLayout,
            { position ->
                if (position == 0) getString(R.string.last_week) else getString(R.string.all_day)
            }
        ) { position ->
            val murls = intent.extras!!.getSerializable("murls") as List<MurlModel>
            HistoryListFragment().apply {
                // The list needs one entry keyed "week" and one with any other key; first() throws
                // NoSuchElementException if either is missing.
                arguments = if (position == 0) bundleOf("murl" to murls.first { it.key == "week" }.murl) else bundleOf("murl" to murls.first { it.key != "week" }.murl)
            }
        }
    }

    override fun hasFragments(): Boolean {
        return true
    }
}

/*
 * Shows the user's collections as two tabs, singers and videos, opening on the tab given by the
 * "index" extra. onCreate inflates the view binding, and initViews reads binding.tabLayout from
 * it, so the lateinit binding must be set before initViews runs. Each collection-update broadcast
 * makes the view model refresh.
 */
package com.ezen.ehshig.activity

import android.graphics.Point
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityCollectionNewBinding
import com.ezen.ehshig.fragment.CollectionSingerFragment
import com.ezen.ehshig.fragment.CollectionVideoFragment
import com.ezen.ehshig.helper.TabLayoutHelper
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.livedata.collection.UpdateCollectionLiveData
import com.ezen.ehshig.viewmodel.CollectionViewModel

class CollectionActivity : BaseActivity() {
  private lateinit var binding: ActivityCollectionNewBinding
  private val viewModel: CollectionViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityCollectionNewBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }

  override fun hasFragments(): Boolean {
    return true
  }

  override fun initViews() {
    super.initViews()
    // With no "index" extra in the intent this is 0, the singer tab.
    val index = intent.getIntExtra("index", 0)
    // Both lambdas treat 0 as singers and every other index as videos, so index 1 gives the
    // singer_n-free video_n label and a CollectionVideoFragment.
    TabLayoutHelper(
        index, supportFragmentManager, binding.tabLayout,
        label = { index -> if (index == 0) getString(R.string.singer_n) else getString(R.string.video_n) },
        gap = Point(getDp(32), 0), // each tab wider than its narrow vertical label, to a finger's width
        fragment = { index -> if (index == 0) CollectionSingerFragment() as Fragment else CollectionVideoFragment() as Fragment }
    )
  }

  override fun listingViewModel() {
    super.listingViewModel()
    // Observing with this activity as owner ties the refresh to its lifecycle; each emission calls
    // update, whatever value it carries.
    UpdateCollectionLiveData.observe(this) {
      viewModel.update(this)
    }
  }
}

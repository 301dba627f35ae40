/*
 * Hosts two tabbed card lists, the user's own cards and gift cards, which TabLayoutHelper builds
 * in initViews from the launch extras.
 */
package com.ezen.ehshig.activity

import android.graphics.Point
import android.os.Bundle
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityCardListBinding
import com.ezen.ehshig.fragment.GiftCardListFragment
import com.ezen.ehshig.fragment.MyCardListFragment
import com.ezen.ehshig.helper.TabLayoutHelper
import com.ezen.ehshig.util.getDp

class CardListActivity: BaseActivity() {

    private lateinit var binding: ActivityCardListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIMG()

        binding = ActivityCardListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        // index picks the starting tab and falls back to 0, the own-card tab, when it is absent,
        // as with launches from CardActivity, which set only from.
        val index = intent.getIntExtra("index", 0)
        val from = intent.getStringExtra("from")
        TabLayoutHelper(
            startPosition = index,
            fragmentManager = supportFragmentManager,
            tabLayout = binding.tabLayout,
            {
                // Position 0 gets the own-card title and every other position the gift card title.
                if (it == 0) { getString(R.string.my_card_break) } else { getString(R.string.gift_card) }
            },
            gap = Point(getDp(32), 0), // each tab wider than its narrow vertical label, to a finger's width
        ) {
            // Only the own-card fragment receives the from value, and only when it was passed in;
            // the gift card tab is built without arguments.
            when (it) {
                0 -> {
                    MyCardListFragment().apply {
                        from?.let { from ->
                            arguments = Bundle().apply { putString("from", from) }
                        }
                    }
                }
                else -> GiftCardListFragment()
            }
        }
    }

    override fun hasFragments(): Boolean {
        return true
    }

}

/*
 * Shows one or two media pages chosen from the MediaRequest passed in the intent under
 * "mediaRequest": a gallery page when gallery is allowed and a camera page otherwise or as the
 * second page, each receiving the same request as an argument. A tab strip mirrors the pager with
 * matching icons, and a page callback shows the bucket label only on the gallery page. After the
 * decor view receives window insets, a pre-draw listener on the controller container measures the
 * toolbar and controls before each draw and sends them as a Rect to attached fragments
 * implementing InsetChangeListener.
 */
package com.ezen.gallery.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ezen.gallery.R
import com.ezen.gallery.bean.MediaRequest
import com.ezen.gallery.databinding.ActivityMediaProviderBinding
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible
import com.ezen.gallery.fragment.BaseFragment
import com.ezen.gallery.fragment.CameraFragment
import com.ezen.gallery.fragment.GalleryFragment
import com.ezen.gallery.viewmodel.MediaListViewModel
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.content.res.ResourcesCompat

class MediaProviderActivity : BaseActivity(), ViewTreeObserver.OnPreDrawListener {

    private lateinit var binding: ActivityMediaProviderBinding
    /**
     * Set when the pre-draw listener is registered and cleared in onDestroy.
     */
    private var addedOnPreDrawListener = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMediaProviderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViewPagerAndTabs(savedInstanceState)

        dispatchWindowInset()
    }

    private fun setupViewPagerAndTabs(savedInstanceState: Bundle?) {
        // The extra is required; the non-null assertion throws if it is missing.
        val mediaRequest = intent.getParcelableExtra<MediaRequest>("mediaRequest")!!
        if (mediaRequest.canGallery) {
            // Only a gallery request is stored in the activity-scoped view model.
            val mediaListViewModel by viewModels<MediaListViewModel>()
            mediaListViewModel.mediaRequest = mediaRequest
        }

        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Two pages only when both modes are allowed; any other combination, including
            // neither, gives one page.
            override fun getItemCount() = when (mediaRequest.canGallery && mediaRequest.canCapture) {
                true -> 2
                else -> 1
            }

            override fun createFragment(position: Int): Fragment {
                // Gallery always takes index 0 when allowed: both allowed gives 0 gallery, 1
                // camera; capture only gives 0 camera.
                val fragment: BaseFragment = when (position == 0 && mediaRequest.canGallery) {
                    true -> GalleryFragment()
                    else -> CameraFragment()
                }
                fragment.arguments = Bundle().apply {
                    putParcelable("mediaRequest", mediaRequest)
                }
                return fragment
            }
        }

        // The icon choice repeats the createFragment condition so each tab's icon matches its
        // page.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                if (position == 0 && mediaRequest.canGallery) {
                    tab.icon =
                        ResourcesCompat.getDrawable(resources, R.drawable.outline_collections_black_48, theme)
                } else {
                    tab.icon = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.outline_video_camera_front_black_48,
                        theme
                    )
                }
            }
        )
        tabLayoutMediator.attach()

        // The default tab is applied only on first creation, and only with two pages, since index
        // 1 does not exist otherwise.
        if (savedInstanceState == null) {
            if (!mediaRequest.canGallery || !mediaRequest.canCapture) {
                return
            }

            when (mediaRequest.defaultTab) {
                MediaRequest.Tab.Gallery -> {
                    // false jumps to the page without a smooth-scroll animation.
                    binding.viewPager.setCurrentItem(0, false)
                }
                MediaRequest.Tab.Capture -> {
                    binding.viewPager.setCurrentItem(1, false)
                }
            }
        }
    }

    private fun dispatchWindowInset() {
        // Registration of the pre-draw listener waits for an inset dispatch; the insets are passed
        // on unconsumed.
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            binding.controllerContainer.viewTreeObserver.addOnPreDrawListener(this)
            addedOnPreDrawListener = true
            insets
        }
    }

    override fun onResume() {
        super.onResume()

        // Content is laid out behind the system bars, so the overlays' space is measured from
        // views instead.
        window.decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        // Stops pre-draw callbacks reaching a destroyed activity.
        binding.controllerContainer.viewTreeObserver.removeOnPreDrawListener(this)
        addedOnPreDrawListener = false
    }

    override fun onPreDraw(): Boolean {
        notifyInsetChange()
        // Returning true lets the pending draw proceed.
        return true
    }

    private fun notifyInsetChange() {
        val topInset = binding.toolbar.bottom
        // Space from the tab strip's top to the container's bottom, e.g. a 300 px container with
        // tabs at 120 gives 180.
        val bottomInset = binding.controllerContainer.height - binding.tabLayout.top

        // Every fragment held by the manager is notified, not only the visible page.
        supportFragmentManager.fragments.forEach {
            if (it is InsetChangeListener) {
                it.onInsetChange(Rect(0, topInset, 0, bottomInset))
            }
        }
    }

    private val pageChangeListener = OnPageChangeListener()

    private inner class OnPageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The request is read again from the intent on each page change.
            val mediaRequest = intent.getParcelableExtra<MediaRequest>("mediaRequest")!!

            if (position == 0 && mediaRequest.canGallery) {
                binding.bucketLabel.visible()
            } else {
                binding.bucketLabel.gone()
            }
        }
    }

    /**
     * Receives only top and bottom values; left and right are always 0.
     */
    interface InsetChangeListener {
        fun onInsetChange(inset: Rect)
    }
}

/*
 * Loads a native home ad and rebuilds the home list around it. A dismiss callback rebuilds the
 * list without the ad and releases it.
 */
package com.ezen.ehshig.fragment

import advertisment.AdManager
import com.ezen.base.advertisment.NativeAd
import com.ezen.base.advertisment.NativeAdFactory
import com.ezen.base.util.DensityUtil
import com.ezen.ehshig.model.home.HomeNewModel

private suspend fun HomeFragment.loadHomeAd(rspData: HomeNewModel) {
    // The previous ad is released before a new one is loaded to replace it.
    homeAd?.destroy()
    homeAd = null
    // Two margins of 10 are taken off the screen width, so 360 gives 340.
    val adWidth = DensityUtil.screenWidthDp(requireContext()) - 10 * 2
    val adAd: NativeAd? =
        AdManager.loadNativeAd(NativeAdFactory.CSJ, viewModel.adHomeId, adWidth, 0f)
    // When no ad loads, the list is not rebuilt here and no expose check is scheduled.
    if (adAd != null) {
        homeAd = adAd
        // When the ad is dismissed, rebuild the list without it and release the ad
        adAd.setDismissCallback(requireActivity()) {
            buildList(rspData)
            homeAd?.destroy()
            homeAd = null
        }
        buildList(rspData, adAd)
        scheduleHomeExposeCheck()
    }
}

/*
 * On each banner page selection, calls stopAutoScroll then startAutoScroll on the fragment. It
 * then reports an exposure event keyed by the selected banner's key.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.viewpager2.widget.ViewPager2

class WalletOverviewPageChangeCallback(val fragment: WalletOverviewFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.stopAutoScroll()
        fragment.startAutoScroll()
        val banners = fragment.bannerAdapter.currentList
        // getOrNull skips tracking when position is outside the adapter's current list, for
        // example when the list is empty.
        banners.getOrNull(position)?.let {
            // Banners whose key is null are not tracked.
            it.key?.let {
                com.jallelor.sdk.SdkHelpers.trackEvent("elementId", it, "appassets_resource_exposure")
            }
        }

    }
}

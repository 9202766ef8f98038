/*
 * Shows the wallet overview banner carousel, or hides it and stops auto-scroll when there are no
 * banners or they were closed today; otherwise it fills the pager, reports the first banner's
 * exposure and starts auto-scroll.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.core.view.isVisible
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.jallelor.sdk.SdkHelpers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun WalletOverviewFragment.handleBanners(list: List<CmsActivityBanner>) {
    // Dates are compared as day strings by the device clock, so a close recorded earlier today
    // matches and one from yesterday does not.
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // banners stay hidden for the rest of the day once closed
    val isClose =
        getSharedPreferences().getString("banner_close_date_wallet_overview", "") == formatter.format(Date())
    if (list.isEmpty() || isClose) {
        binding.clBanner.isVisible = false
        stopAutoScroll()
    } else {
        getBannerAdapter().submitList(list)
        binding.clBanner.isVisible = true
        binding.indicator.isVisible = list.size > 1
        binding.indicator.bindWithViewPager(binding.vpBanner)

        list.firstOrNull()?.let { banner ->
            banner.key?.let {
                SdkHelpers.trackEvent("elementId", it, "appassets_resource_exposure")
            }
        }
        startAutoScroll()
    }
}

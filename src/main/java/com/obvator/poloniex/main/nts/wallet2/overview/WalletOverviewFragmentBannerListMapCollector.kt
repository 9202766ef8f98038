/*
 * Casts each incoming value to UiState and forwards its bannerList, so a value of any other type
 * throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import kotlinx.coroutines.flow.FlowCollector

class WalletOverviewFragmentBannerListMapCollector<T>(
    private val downstream: FlowCollector<List<CmsActivityBanner>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as WalletOverviewNewViewModel.UiState).bannerList)
    }
}

/*
 * Turns the source StateFlow of UiState into a Flow of its bannerList, and each distinct state
 * emits its list again even when the list itself has not changed.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletOverviewFragmentBannerListMap(
    private val source: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<List<CmsActivityBanner>> {
    override suspend fun collect(collector: FlowCollector<List<CmsActivityBanner>>) {
        // Suspends until the calling coroutine is cancelled, since collecting a StateFlow never
        // completes on its own.
        source.collect(WalletOverviewFragmentBannerListMapCollector(collector))
    }
}

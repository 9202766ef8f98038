/*
 * Turns the UI state flow into a flow of earn item lists by wrapping each downstream collector in
 * a mapping collector.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.poloniex.domain.wallet.bean.EarnItemBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletEarnFragmentEarnItemListMap(private val remoteSource: StateFlow<WalletEarnNewViewModel.UiState>) : Flow<List<EarnItemBean>> {
    override suspend fun collect(collector: FlowCollector<List<EarnItemBean>>) {
        // Suspends until cancelled, since collecting a StateFlow never completes normally.
        remoteSource.collect(WalletEarnFragmentEarnItemListMapCollector(collector))
    }
}

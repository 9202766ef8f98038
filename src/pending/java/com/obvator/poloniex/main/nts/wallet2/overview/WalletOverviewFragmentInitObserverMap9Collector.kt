package com.obvator.poloniex.main.nts.wallet2.overview

import com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewNewViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * While downstream emit suspends, newer StateFlow values are conflated, so intermediate texts can
 * be skipped.
 */
class WalletOverviewFragmentInitObserverMap9Collector(val downstream: FlowCollector<String>) :
        FlowCollector<UiState> {

    // Maps each UI state to its text before passing it on.
    override suspend fun emit(value: UiState) {
        val text = value.text
        downstream.emit(text)
    }
}

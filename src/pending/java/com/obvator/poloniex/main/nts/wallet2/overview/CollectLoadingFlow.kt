/*
 * Collects the loading flow and applies the most recent state through applyLoadingState.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectLoadingFlow(flow: Flow<Boolean>, fragment: WalletOverviewFragment) {
    flow.collectLatest { isLoading -> applyLoadingState(isLoading, fragment) }
}

/*
 * Copies every loading value from walletManager into loadingData, and suspends until that flow
 * completes.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun WalletOverviewNewViewModel.observeLoading() =
    coroutineScope {
        walletManager.loading.collectLatest {
            mutableState.update { state -> state.copy(loadingData = it) }
        }
    }

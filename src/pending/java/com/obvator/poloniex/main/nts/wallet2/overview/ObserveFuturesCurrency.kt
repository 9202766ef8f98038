/*
 * Copies each futures balance value into selectedCurrency without recomputing amounts, and
 * suspends while that flow emits.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun WalletOverviewNewViewModel.observeFuturesCurrency() =
    coroutineScope {
        assetsManager.futuresBalance.collect {
            mutableState.update { state ->
                Timber.d("currency = $it")
                state.copy(selectedCurrency = it)
            }
        }
    }

/*
 * Copies each copy-trade balance value into selectCurrency and then recomputes the converted
 * amounts, suspending while that flow emits.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun WalletOverviewNewViewModel.observeCopyTradeCurrency() =
    coroutineScope {
        assetsManager
            .copyTradeBalance
            .collect {
                // 更新 UI
                mutableState.update { state ->
                    Timber.d("selectCurrency = $it")
                    state.copy(selectCurrency = it)
                }
                // Runs after the state update, so the recompute sees the new currency.
                updateConvertedAmounts()
            }
    }

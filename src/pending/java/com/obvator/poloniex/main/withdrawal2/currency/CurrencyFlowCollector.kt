/*
 * Applies each currency the flow emits to the fragment's views through updateCurrencyUi,
 * suspending until the flow completes.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WithdrawalHistoryDurationFragment.collectCurrencyFlow(
    flow: Flow<NewCurrency>
) {
    flow.collectLatest { currency ->
        updateCurrencyUi(currency)
    }
}

/*
 * Sets tickerIcon to the rates entry keyed by the currency's currency field whenever state emits a
 * non-null currency.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

internal suspend fun NewAddressVM.observeTickerIcon() {
  state.mapNotNull { it.currency }
    .collect { currency ->
      mutableState.update { it.copy(tickerIcon = rates[currency.currency]) }
    }
}

/*
 * Hands every non-null currency from state to handleCurrency, skipping null values.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.mapNotNull

internal suspend fun NewAddressVM.observeCurrency() {
  state.mapNotNull { it.currency }
    .collect { handleCurrency(it) }
}

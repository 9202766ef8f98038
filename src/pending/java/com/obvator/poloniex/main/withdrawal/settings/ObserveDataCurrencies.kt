/*
 * Filters the view model state to non-null currencies, drops consecutive repeats, then passes the
 * result to i with onCurrency.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun NewAddressFragment.observeDataCurrencies() {
    viewModel.state
        .mapNotNull { it.currency }
        .distinctUntilChanged()
        .i { onCurrency(it) }
}

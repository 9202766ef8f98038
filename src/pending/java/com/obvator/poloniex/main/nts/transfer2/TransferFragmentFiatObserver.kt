/*
 * Displays each non-null fiat value from view model state, ignoring consecutive duplicate values.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun TransferFragment.observeFiatValue() {
    viewModel.state.mapNotNull { it.fiat }.distinctUntilChanged().collectLatest {
        showFiatValue(it)
    }
}

/*
 * Applies each non-null accounts pair from view model state, skipping consecutive repeats of the
 * same pair.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun TransferFragment.observeAccounts() {
    viewModel.state.mapNotNull { it.accounts }.distinctUntilChanged().collectLatest {
        applyAccounts(it)
    }
}

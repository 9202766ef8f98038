/*
 * Fetches a currency's chain details and opens the state dialog for each list emitted; if fetching
 * fails, an error toast is shown instead.
 */
package com.obvator.poloniex.main.state

import com.velrivex.poloniex.domain.model.state.CurrencyState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoinStateFragment.showChainStateDlg(
    state: CurrencyState,
) {
    viewModel.getStateDetails(state.currency).catch { showChainStateError(it) }
        .collectLatest { showChainStateDialog(state, it) }
}

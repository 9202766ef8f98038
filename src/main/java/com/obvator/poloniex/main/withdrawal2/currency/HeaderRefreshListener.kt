/*
 * Pull-to-refresh header listener that reloads the fragment's withdrawal time history using the
 * state's current currency and the fragment's selected filter.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.design.view.PullToRefreshLayout

class HeaderRefreshListener(private val fragment: WithdrawalHistoryDurationFragment) :
    PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        fragment.viewModel.apply {
            // If the state has no current currency, an empty string is passed as the currency.
            loadTimeSpentHistory(
                (this.state.value as WithdrawalHistoryDurationViewModel.UiState).currentNewCurrency?.currency
                    ?: "",
                fragment.selectedFilter
            )
        }
    }
}

package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.design.view.PullToRefreshLayout

import kotlinx.coroutines.flow.update

internal class WalletRefreshListener(
    private val fragment: WalletCurrencyDetailFragment
) : PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        with(fragment) {
            val model = viewModel
            // Read once so the state and combineData get the same code.
            val currencyCode = this.currencyCode.orEmpty()
            // Only the first three state fields are replaced; the rest keep their values.
            model.mutableState.update {
                // Arguments are positional; reordering UiState's parameters changes which fields
                // are set.
                it.copy(false, currencyCode, null)
            }
            model.combineData(currencyCode)
        }
    }

}

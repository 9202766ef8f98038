/*
 * When the header is pulled down, reloads the view model with the symbol saved in shared
 * preferences, or BTC_USDT if none is saved.
 */
package com.obvator.poloniex.main.weldania.strategy

import com.velrivex.design.view.PullToRefreshLayout

class WeldaNiaFragmentRefreshListener(
    private val fragment: WeldaNiaFragment
) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        val viewModel = fragment.viewModel
        val symbol = fragment.sharedPreferences.getString("spot_grid-current_symbol", "BTC_USDT") ?: "BTC_USDT"
        viewModel.setSymbol(symbol)
    }
}

/*
 * When invoked, asks the fragment's view model to close the trader account.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCenterViewModel

internal class CloseAccountAction(
    private val fragment: TraderCenterFragment,
) : () -> Unit {
    override fun invoke() {
        // Cast fails with ClassCastException if viewModel is another type.
        val viewModel = fragment.viewModel as TraderCenterViewModel
        viewModel.closeTraderAccount()
    }
}

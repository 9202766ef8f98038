/*
 * Deferred action that asks the my-trader view model to close one trader's positions in the given
 * symbols. MyTraderRefreshAction branch 1 is passed along, and that branch shows a success toast.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

class CloseAllPositionsAction(
    private val fragment: FuturesCTMyTraderFragment,
    private val traderId: String,
    private val symbols: List<String>
) : () -> Unit {

    override fun invoke() {
        val vm = fragment.viewModel as FuturesCTMyTraderVM

        vm.closeAllPosition(
            traderId,
            symbols,
            fragment.defaultOnError,
            MyTraderRefreshAction(fragment, 1)
        )
    }
}

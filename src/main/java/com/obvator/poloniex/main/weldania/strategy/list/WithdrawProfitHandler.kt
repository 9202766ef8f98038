/*
 * Lets a running-strategy fragment serve as a three-string callback that requests a profit
 * withdrawal, passing the strategy id, currency and amount unchanged to the view model.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel

internal class WithdrawProfitHandler(
    private val fragment: WeldaNiaRunningStrategyFragment,
) : Function3<String, String, String, Unit> {
    /**
     * The fragment's viewModel must be a WeldaNiaRunningStrategyViewModel, or this cast throws
     * ClassCastException.
     */
    override fun invoke(strategyId: String, withdrawCurrency: String, withdrawAmount: String) {
        (fragment.viewModel as WeldaNiaRunningStrategyViewModel)
            .withdrawProfit(strategyId, withdrawCurrency, withdrawAmount)
    }
}

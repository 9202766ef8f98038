/*
 * Serves as the callback for a confirmed grid order item, handing the item to the fragment's
 * strategy view model so it can create the strategy.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.dialog.GridOrderConfirmItem
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel

internal class WeldaNiaAIStrategyFragmentItemHandler(private val fragment: WeldaNiaAIStrategyFragment) : (GridOrderConfirmItem) -> Unit {
    override fun invoke(item: GridOrderConfirmItem) {
        (fragment.viewModel as WeldaNiaStrategyViewModel).createStrategy(item)
    }
}

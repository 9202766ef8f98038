/*
 * Callback that hands a confirmed grid order to the fragment's view model, which creates the
 * strategy.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.dialog.GridOrderConfirmItem
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel

class CreateStrategyHandler(private val fragment: WeldaNiaManualStrategyFragment) :
    (GridOrderConfirmItem) -> Unit {
    /**
     * The cast throws ClassCastException if the fragment's view model is any other type.
     */
    override fun invoke(orderItem: GridOrderConfirmItem) {
        (fragment.viewModel as WeldaNiaStrategyViewModel).createStrategy(orderItem)
    }
}

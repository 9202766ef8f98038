/*
 * Toggles visibility of the max control on the fragment's base investment view.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import kotlinx.coroutines.CoroutineScope

class BaseMaxVisibleAction(
    private val scope: CoroutineScope,
    private val fragment: WeldaNiaManualStrategyFragment,
) {

    /**
     * Applies the flag once per call.
     */
    suspend operator fun invoke(visible: Boolean) = with(scope) {
        fragment.binding.baseInvestmentView.maxVisible = visible
    }
}

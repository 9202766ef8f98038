/*
 * Reloads the bot container in the fragment's binding each time a Unit signal arrives; the signal
 * carries no data.
 */
package com.obvator.poloniex.main.strategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StrategyObserveSevenRefresh(
    private val scope: CoroutineScope,
    private val fragment: StrategyTradeBotFragment,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        fragment.binding.botContainer.refresh()
    }
}

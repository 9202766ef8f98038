/*
 * Turns each strategy bundle into a router request that opens the futures grid screen with that
 * bundle, unless the activity is gone or already shows one.
 */
package com.obvator.poloniex.main.strategy

import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StrategyObserveEightNavigate(
    private val scope: CoroutineScope,
    private val fragment: StrategyTradeBotFragment,
) : FlowCollector<StrategyCreateBundle> {

    override suspend fun emit(value: StrategyCreateBundle) {
        val bundle = value
        // A detached fragment has no activity, so nothing is navigated; only the activity
        // manager's top-level fragments are checked.
        val fragments = fragment.activity?.supportFragmentManager?.fragments ?: return
        // Skip navigation when a futures grid screen is already shown
        if (fragments.any { it is FuturesGridFragment }) return
        fragment.navigationManager.emitRouterScreen(RouterScreen.StrategyFuturesGrid(true, bundle))
    }
}

/*
 * Turns a history fragment's list events into view-model calls; the mode fixed at construction
 * decides how the untyped argument is cast and which call runs.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel

class WeldaNiaHistoryCallback(
    private val fragment: WeldaNiaHistoryStrategyFragment,
    private val mode: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val hide = p1 as Boolean
                val vm = fragment.viewModel as WeldaNiaRunningStrategyViewModel
                vm.useFilter = hide
                vm.refreshStrategies()
            }
            else -> {
                // Every mode except 0 ends up here, so the argument must be a String id.
                val strategyId = p1 as String
                val vm = fragment.viewModel as WeldaNiaRunningStrategyViewModel
                vm.loadStrategyDetail(strategyId)
            }
        }
    }
}

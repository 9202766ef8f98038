/*
 * Applies each Boolean it receives to the max-visible setting of the parameter view on the
 * fragment's binding.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.databinding.FragmentWeldaNiaAiStrategyBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cast throws unless fragment.binding is already a FragmentWeldaNiaAiStrategyBinding.
 */
class MaxVisibleCollector(private val fragment: WeldaNiaAIStrategyFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).parameterView.setMaxVisible(value)
    }
}

/*
 * While the owner's lifecycle is at least the given state, each info value is applied to the
 * fragment. Applying it may rewrite the view model's leverage, sets the hint on the grid-count
 * field, and installs input filters on the price and amount fields.
 */
package com.obvator.poloniex.main.strategy.create

import android.text.InputFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.utils.CashierInputFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class GridInfoCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<KuMexInfo>,
    private val fragment: StrategyCreateFragment
) {

    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { info ->
                onInfo(info)
            }
        }
    }

    private fun onInfo(info: KuMexInfo) {
        val binding = fragment.binding
        val viewModel = fragment.viewModel
        // Reset the leverage when none is chosen or it exceeds the grid's maximum
        if (viewModel.state.value.leverage == null || viewModel.state.value.leverage!! > info.gridMaxLever) {
            // Uses the grid's default leverage, or the maximum leverage when there is no grid
            // info.
            val lever = info.gridInfo?.defaultLever ?: info.gridMaxLever
            viewModel.updateState {
                copy(
                    leverage = lever
                )
            }
        }
        val gridInfo = info.gridInfo
        if (gridInfo != null) {
            // The hint reads as a range: a minimum of 2 and a maximum of 100 show "2 - 100". It is
            // left unchanged when grid info is absent.
            binding.etGridNum.hint = "${gridInfo.minGridNum} - ${gridInfo.maxGridNum}"
        }

        binding.etHighPrice.filters = arrayOf<InputFilter>(CashierInputFilter(info.contractPricePrecision()))
        binding.etLowPrice.filters = arrayOf<InputFilter>(CashierInputFilter(info.contractPricePrecision()))
        binding.etAmount.filters = arrayOf<InputFilter>(CashierInputFilter(4))
    }
}

/*
 * Turns each UI state from the upstream StateFlow into a Boolean telling whether the create form
 * counts as valid, recomputed for every state it emits.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

fun StrategyCreateFragment.map1(upstream: StateFlow<StrategyCreateViewModel.UiState>): Flow<Boolean> {
    return object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { value: StrategyCreateViewModel.UiState ->
                   val investAmount = value.investAmount
                    val minPrice = value.minPrice
                    val maxPrice = value.maxPrice
                    val investAmountError = value.investAmountError
                    val gridNumError = value.gridNumError
                    val priceRangeError = value.priceRangeError
                    // True when isLogin is not true, or when all of these hold: an invest amount
                    // is entered, the agreement is signed or checked, both prices are entered,
                    // gridNum is set, and all three error texts are null or empty. Example: logged
                    // in with every field filled and the agreement checked, but a non-empty
                    // priceRangeError, gives false.
                    val isValid = value.isLogin != true || (((!investAmount.isNullOrEmpty()) && (value.hasSignAgreement == true || value.agreementChecked)) && ((!minPrice.isNullOrEmpty()) && (!maxPrice.isNullOrEmpty()) && value.gridNum != null)) && ((investAmountError == null || investAmountError.isEmpty()) && (gridNumError == null || gridNumError.isEmpty()) && (priceRangeError == null || priceRangeError.isEmpty()))

                collector.emit(isValid)
            }
        }
    }
}

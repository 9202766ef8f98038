/*
 * Stores the highest futures maker fee, divided by 100, as maxFeeRate.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.model.FeeRate

fun StrategyCreateViewModel.updateMaxFee(feeRates: List<FeeRate>) {
    // An empty list makes maxOf throw.
    val futureMaxFee: Double = feeRates
        .maxOf { it.futureMakerFee.toDouble() }
    updateState { it.copy(maxFeeRate = futureMaxFee / 100) }
}

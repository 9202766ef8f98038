/*
 * Publishes the highest futureMakerFee divided by 100 as max fee; an empty list makes maxOf throw.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.FeeRate
import com.obvator.poloniex.main.strategy.create.MaxFeeState

fun StrategyInvestViewModel.updateMaxFee(feeRates: List<FeeRate>) {
    updateState(MaxFeeState(feeRates.maxOf { it.futureMakerFee.toDouble() } / 100, 1))
}

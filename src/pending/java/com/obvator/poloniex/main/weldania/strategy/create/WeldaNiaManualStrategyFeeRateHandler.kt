package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SpotFeeRateInfo

/**
 * Handles fee rate updates for manual grid order creation.
 * Updates the expected profit display when fee rates change.
 */
class WeldaNiaManualStrategyFeeRateHandler(private val fragment: WeldaNiaManualStrategyFragment) {

    private val binding get() = fragment.binding

    suspend fun handle(effect: SpotFeeRateInfo) {
        // The fee rate value is unused; each emission only recomputes the expected-profit text.
        binding.showExceptProfit.text = fragment.formatProfitText()
    }
}

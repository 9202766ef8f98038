/*
 * Passes each fee rate from the flow to one handler bound to the fragment; collectLatest cancels
 * an unfinished handle call when a newer rate arrives.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects fee rate information for manual grid order creation.
 */
class WeldaNiaManualStrategyFeeRateCollector(
    private val flow: Flow<SpotFeeRateInfo>,
    private val fragment: WeldaNiaManualStrategyFragment
) {
    suspend fun collectIn() {
        val handler = WeldaNiaManualStrategyFeeRateHandler(fragment)
        flow.collectLatest { feeRate -> handler.handle(feeRate) }
    }
}

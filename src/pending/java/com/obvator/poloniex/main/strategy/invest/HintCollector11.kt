/*
 * Shows each incoming Double as the amount field's hint: the text is "≥", then the value formatted
 * with RoundingMode.UP, then " USDT".
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.utils.FormatUtils
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope

class HintCollector11(
    private val scope: CoroutineScope,
    private val fragment: StrategyInvestFragment,
) : suspend (Double) -> Unit {
    override suspend fun invoke(value: Double) {
        fragment.binding.amountInput.hint =
            "≥" + FormatUtils.formatWithPattern(value, 4, true, true, RoundingMode.UP) + " USDT"
    }
}

/*
 * Builds state-update lambdas that copy an incoming UI state, reading the five generic constructor
 * slots differently per case id. Case 0 recomputes the earn screen's fiat total and last-day
 * profit from a flag and scale pair, a Money total, a multiplier and an asset. Any other case
 * fills HTXSkip2FaEnableGuideUiState with the four strings and optional uid captured at
 * construction.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.htxauth.HTXSkip2FaEnableGuideUiState
import java.io.Serializable
import java.math.BigDecimal

class SpotEarnStateUpdater(
    private val primary: Serializable?,
    private val current: Serializable?,
    private val rate: Any?,
    private val viewModel: Any?,
    private val asset: Any?,
    private val caseId: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = primary as Pair<Boolean, BigDecimal>
                val total = current as Money
                val multiplier = rate as BigDecimal
                val vm = viewModel as SpotEarnProductVM
                val spotAsset = asset as SpotEarnAsset

                (p1 as SpotEarnProductVM.UiState).copy(
                    totalFiat = if (pair.first) {
                        // With the flag set, the total is amount × multiplier × pair.second in the
                        // currency read from shared preferences; for example, 10 × 2 × 7 gives
                        // 140.
                        Money(
                            total.amount.times(multiplier).times(pair.second) ?: BigDecimal.ZERO,
                            vm.sharedPreferences.getCurrency()
                        )
                    } else {
                        // With the flag cleared, the total shows as zero rather than the raw
                        // amount.
                        Money(BigDecimal.ZERO, vm.sharedPreferences.getCurrency())
                    },
                    lastDayProfit = if (pair.first) {
                        // With the flag set, the profit is the asset's USDT amount scaled by
                        // pair.second. It falls back to zero when the profit or its USDT amount is
                        // null.
                        Money(
                            spotAsset.lastDayProfit?.usdtAmount?.times(pair.second) ?: BigDecimal.ZERO,
                            vm.sharedPreferences.getCurrency()
                        )
                    } else {
                        // Without the flag, the unscaled USDT amount is kept but still labelled
                        // with the preference currency.
                        Money(
                            spotAsset.lastDayProfit?.usdtAmount ?: BigDecimal.ZERO,
                            vm.sharedPreferences.getCurrency()
                        )
                    }
                )
            }

            else -> {
                (p1 as HTXSkip2FaEnableGuideUiState).copy(
                    state = primary as String,
                    token = current as String,
                    redirectUri = rate as String,
                    account = viewModel as String,
                    htxUid = asset as Long?
                )
            }
        }
}

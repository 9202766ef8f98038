/*
 * Holds a spot margin account snapshot as numeric strings plus per-currency assets, and derives
 * debt status, a risk tier and a dialog flag from those strings on every read.
 */
package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.extensions.isPositive
import java.math.BigDecimal

data class SpotAccountOverview(
    val marginRatio: String = "0",
    val totalAccountValue: String = "0",
    val totalMargin: String = "0",
    val freeMargin: String = "0",
    val usedMargin: String = "0",
    val maintenanceMargin: String = "0",
    val totalBorrowed: String = "0",
    val leverage: String = "0",
    val state: String = "",
    val assets: List<SpotCurrencyAsset> = emptyList()
) {
    /**
     * Parses totalBorrowed with BigDecimal, so a non-numeric value throws instead of returning
     * false.
     */
    val hasDebt: Boolean
        get() = BigDecimal(totalBorrowed).isPositive

    val riskLevel: MarginRiskLevel
        get() {
            return if (marginRatio.isNotEmpty()) {
                // Branches are checked in order, so shared bounds go to the first match: ratio 2.0
                // is HIGH, 3.0 is MIDDLE, 0.5 is LIQUIDATING, and zero or negative is NORMAL.
                when {
                    (marginRatio.toDouble() > 0 && marginRatio.toDouble() < 1.0) -> MarginRiskLevel.LIQUIDATING
                    marginRatio.toDouble() in 1.0..2.0 -> MarginRiskLevel.HIGH
                    marginRatio.toDouble() in 2.0..3.0 -> MarginRiskLevel.MIDDLE
                    marginRatio.toDouble() > 3.0 -> MarginRiskLevel.LOW
                    else -> MarginRiskLevel.NORMAL
                }
            } else {
                MarginRiskLevel.NORMAL
            }
        }

    val showLiquidatingDialog: Boolean
        get() = (marginRatio.toDouble() > 1 && marginRatio.toDouble() < 1.5)
}

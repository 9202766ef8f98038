/*
 * Maps chart kinds to string codes and back.
 */
package com.obvator.poloniex.main.markets.detail.chart

sealed class ChartType(val value: String) {
    object CandleStick : ChartType("candlestick")
    object Line : ChartType("line")

    companion object {
        /**
         * The match is exact, so null, "Line" or any unknown code yields CandleStick.
         */
        fun valueOf(value: String?): ChartType = when (value) {
            CandleStick.value -> CandleStick
            Line.value -> Line
            else -> CandleStick
        }
    }
}

/*
 * Defines the fixed set of candlestick interval options. Each object carries the string it is
 * matched by. The companion adds a fallback for unrecognised input, a default and the list of
 * selectable options.
 */
package com.velrivex.poloniex.domain.model

sealed class CandleStickIntervalType(val value: String) {
    object MINUTE_1 : CandleStickIntervalType("MINUTE_1")
    object MINUTE_5 : CandleStickIntervalType("MINUTE_5")
    object MINUTE_10 : CandleStickIntervalType("MINUTE_10")
    object MINUTE_15 : CandleStickIntervalType("MINUTE_15")
    object MINUTE_30 : CandleStickIntervalType("MINUTE_30")
    object HOUR_1 : CandleStickIntervalType("HOUR_1")
    object HOUR_2 : CandleStickIntervalType("HOUR_2")
    object HOUR_4 : CandleStickIntervalType("HOUR_4")
    object HOUR_6 : CandleStickIntervalType("HOUR_6")
    object HOUR_12 : CandleStickIntervalType("HOUR_12")
    object DAY_1 : CandleStickIntervalType("DAY_1")
    object DAY_3 : CandleStickIntervalType("DAY_3")
    object WEEK_1 : CandleStickIntervalType("WEEK_1")
    object MONTH_1 : CandleStickIntervalType("MONTH_1")
    /**
     * Its value is lowercase and it is left out of allValidTypes, so it only stands for input that
     * matched no interval.
     */
    object Invalid : CandleStickIntervalType("invalid")

    companion object {
        val DEFAULT_TYPE = MINUTE_5

        fun allValidTypes() = listOf(MINUTE_1, MINUTE_5, MINUTE_10, MINUTE_15,
                MINUTE_30, HOUR_1, HOUR_2, HOUR_4, HOUR_6, HOUR_12, DAY_1, DAY_3, WEEK_1,
                MONTH_1)
    }

}

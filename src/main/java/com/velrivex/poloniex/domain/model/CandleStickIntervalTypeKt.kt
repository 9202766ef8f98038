/*
 * Turns free text into a candlestick interval by comparing its uppercased form against each
 * interval's value string.
 */
package com.velrivex.poloniex.domain.model

import java.util.Locale

fun String.getCandleStickIntervalType() : CandleStickIntervalType {
    // Locale.ROOT keeps the uppercasing independent of the device language, so "hour_4" becomes
    // "HOUR_4" and resolves to HOUR_4.
    return when(uppercase(Locale.ROOT)) {
        CandleStickIntervalType.MINUTE_1.value -> CandleStickIntervalType.MINUTE_1
        CandleStickIntervalType.MINUTE_5.value -> CandleStickIntervalType.MINUTE_5
        CandleStickIntervalType.MINUTE_10.value -> CandleStickIntervalType.MINUTE_10
        CandleStickIntervalType.MINUTE_15.value -> CandleStickIntervalType.MINUTE_15
        CandleStickIntervalType.MINUTE_30.value -> CandleStickIntervalType.MINUTE_30
        CandleStickIntervalType.HOUR_1.value -> CandleStickIntervalType.HOUR_1
        CandleStickIntervalType.HOUR_2.value -> CandleStickIntervalType.HOUR_2
        CandleStickIntervalType.HOUR_4.value -> CandleStickIntervalType.HOUR_4
        CandleStickIntervalType.HOUR_6.value -> CandleStickIntervalType.HOUR_6
        CandleStickIntervalType.HOUR_12.value -> CandleStickIntervalType.HOUR_12
        CandleStickIntervalType.DAY_1.value -> CandleStickIntervalType.DAY_1
        CandleStickIntervalType.DAY_3.value -> CandleStickIntervalType.DAY_3
        CandleStickIntervalType.WEEK_1.value -> CandleStickIntervalType.WEEK_1
        // Other text falls through to Invalid, including "invalid" itself, because it uppercases
        // to "INVALID" and equals no value. A new interval object needs its own branch here.
        CandleStickIntervalType.MONTH_1.value -> CandleStickIntervalType.MONTH_1
        else -> CandleStickIntervalType.Invalid
    }
}

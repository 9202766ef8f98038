/*
 * Defines a closed set of futures candle intervals, each a singleton carrying a remote value, a
 * tag and a length split into count times unit.
 */
package com.velrivex.poloniex.domain.model

sealed class FuturesIntervalRemote(
    valueRemote: String,
    val tag: String,
    val intervalValue: Int,
    val intervalUnitInSecond: Long,
) : IntervalRemote(valueRemote) {

    /**
     * Multiplies the count by the unit's seconds and yields a Long; for HOUR_4 this is 4 × 3600 =
     * 14400.
     */
    val durationInSecond
        get() = intervalValue * intervalUnitInSecond

    /**
     * Compares against the Invalid singleton, so only that object reports false.
     */
    fun isValid() = Invalid != this

    /**
     * Zero count and unit give this sentinel a duration of zero.
     */
    object Invalid : FuturesIntervalRemote("0", "invalid", 0, 0L)

    /**
     * For every interval below, the remote value equals its length in minutes; HOUR_2 is 2 × 60 =
     * 120.
     */
    object MINUTE_1 : FuturesIntervalRemote("1", "MINUTE_1", 1, 60L)

    object MINUTE_5 : FuturesIntervalRemote("5", "MINUTE_5", 5, 60L)

    object MINUTE_10 : FuturesIntervalRemote("10", "MINUTE_10", 10, 60L)

    object MINUTE_15 : FuturesIntervalRemote("15", "MINUTE_15", 15, 60L)

    object MINUTE_30 : FuturesIntervalRemote("30", "MINUTE_30", 30, 60L)

    object HOUR_1 : FuturesIntervalRemote("60", "HOUR_1", 1, 60L * 60)

    object HOUR_2 : FuturesIntervalRemote("120", "HOUR_2", 2, 60L * 60)

    object HOUR_4 : FuturesIntervalRemote("240", "HOUR_4", 4, 60L * 60)

    object HOUR_6 : FuturesIntervalRemote("360", "HOUR_6", 6, 60L * 60)

    object HOUR_8 : FuturesIntervalRemote("480", "HOUR_8", 8, 60L * 60)

    object HOUR_12 : FuturesIntervalRemote("720", "HOUR_12", 12, 60L * 60)

    object DAY_1 : FuturesIntervalRemote("1440", "DAY_1", 1, 60L * 60 * 24)

    object DAY_3 : FuturesIntervalRemote("4320", "DAY_3", 3, 60L * 60 * 24)

    object WEEK_1 : FuturesIntervalRemote("10080", "WEEK_1", 1, 60L * 60 * 24 * 7)

    /**
     * A month is counted as 30 days, giving 43200 minutes and 2592000 seconds.
     */
    object MONTH_1 : FuturesIntervalRemote("43200", "MONTH_1", 1, 60L * 60 * 24 * 30)

}

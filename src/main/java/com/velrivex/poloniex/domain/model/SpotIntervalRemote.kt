/*
 * Defines each candle interval as a singleton object that pairs a remote string code with a count
 * and a unit in seconds. Duration is the count times the unit, so HOUR4 gives 4 × 3600 = 14400
 * seconds.
 */
package com.velrivex.poloniex.domain.model

sealed class SpotIntervalRemote(
    valueRemote: String,
    val intervalValue: Int,
    val intervalUnitInSecond: Long,
) : IntervalRemote(valueRemote) {

    /**
     * The Int count widens to Long before multiplying, and Invalid gives 0 × 0 = 0.
     */
    val durationInSecond: Long
        get() = intervalValue * intervalUnitInSecond

    /**
     * Checks only against the Invalid singleton, so every other object counts as valid.
     */
    fun isValid() = this != Invalid

    object WEEK1 : SpotIntervalRemote("WEEK_1", 1, 604800L)
    object DAY3 : SpotIntervalRemote("DAY_3", 3, 86400L)
    object DAY1 : SpotIntervalRemote("DAY_1", 1, 86400L)
    object HOUR12 : SpotIntervalRemote("HOUR_12", 12, 3600L)
    object HOUR8 : SpotIntervalRemote("HOUR_8", 8, 3600L)
    object HOUR6 : SpotIntervalRemote("HOUR_6", 6, 3600L)
    object HOUR4 : SpotIntervalRemote("HOUR_4", 4, 3600L)
    object HOUR2 : SpotIntervalRemote("HOUR_2", 2, 3600L)
    object HOUR1 : SpotIntervalRemote("HOUR_1", 1, 3600L)
    object MINUTE30 : SpotIntervalRemote("MINUTE_30", 30, 60L)
    object MINUTE15 : SpotIntervalRemote("MINUTE_15", 15, 60L)
    object MINUTE10 : SpotIntervalRemote("MINUTE_10", 10, 60L)
    object MINUTE5 : SpotIntervalRemote("MINUTE_5", 5, 60L)
    object MINUTE1 : SpotIntervalRemote("MINUTE_1", 1, 60L)
    /**
     * The unit is a fixed 2592000 seconds, so the duration never follows calendar month length.
     */
    object MONTH1 : SpotIntervalRemote("MONTH_1", 1, 2592000L)
    object Invalid : SpotIntervalRemote("invalid", 0, 0L)
}

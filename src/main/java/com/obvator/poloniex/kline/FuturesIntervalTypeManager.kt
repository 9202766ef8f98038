/*
 * Holds the ordered interval lists the chart offers and turns a stored key back into its interval
 * object. Both lists reuse defaultType. Any key that matches no valueLocal, including Invalid's,
 * yields that default.
 */
package com.obvator.poloniex.kline

object FuturesIntervalTypeManager {

    val defaultType = FuturesIntervalType.HOUR_4

    /**
     * Sixteen entries in rising duration, with defaultType in the HOUR_4 slot. Invalid is left
     * out.
     */
    val allTypes = listOf(
        FuturesIntervalType.LINE,
        FuturesIntervalType.MINUTE_1,
        FuturesIntervalType.MINUTE_5,
        FuturesIntervalType.MINUTE_10,
        FuturesIntervalType.MINUTE_15,
        FuturesIntervalType.MINUTE_30,
        FuturesIntervalType.HOUR_1,
        FuturesIntervalType.HOUR_2,
        defaultType,
        FuturesIntervalType.HOUR_6,
        FuturesIntervalType.HOUR_8,
        FuturesIntervalType.HOUR_12,
        FuturesIntervalType.DAY_1,
        FuturesIntervalType.DAY_3,
        FuturesIntervalType.WEEK_1,
        FuturesIntervalType.MONTH_1,
    )

    /**
     * A five-entry subset: line, 15 minutes, 1 hour, the default 4 hours and 1 day.
     */
    val commonTypes = listOf(
        FuturesIntervalType.LINE,
        FuturesIntervalType.MINUTE_15,
        FuturesIntervalType.HOUR_1,
        defaultType,
        FuturesIntervalType.DAY_1,
    )

    // Unknown values fall back to the default interval
    fun fromLocalValue(valueLocal: String): FuturesIntervalType = when (valueLocal) {
        // Keys are compared against valueLocal, not requestValue. "LINE" returns LINE, but "1m"
        // matches no branch and returns HOUR_4.
        FuturesIntervalType.LINE.valueLocal -> FuturesIntervalType.LINE
        FuturesIntervalType.MINUTE_1.valueLocal -> FuturesIntervalType.MINUTE_1
        FuturesIntervalType.MINUTE_5.valueLocal -> FuturesIntervalType.MINUTE_5
        FuturesIntervalType.MINUTE_10.valueLocal -> FuturesIntervalType.MINUTE_10
        FuturesIntervalType.MINUTE_15.valueLocal -> FuturesIntervalType.MINUTE_15
        FuturesIntervalType.MINUTE_30.valueLocal -> FuturesIntervalType.MINUTE_30
        FuturesIntervalType.HOUR_1.valueLocal -> FuturesIntervalType.HOUR_1
        FuturesIntervalType.HOUR_2.valueLocal -> FuturesIntervalType.HOUR_2
        // HOUR_6 comes before HOUR_4 here. Every valueLocal is distinct, so branch order does not
        // change the result.
        FuturesIntervalType.HOUR_6.valueLocal -> FuturesIntervalType.HOUR_6
        FuturesIntervalType.HOUR_4.valueLocal -> FuturesIntervalType.HOUR_4
        FuturesIntervalType.HOUR_8.valueLocal -> FuturesIntervalType.HOUR_8
        FuturesIntervalType.HOUR_12.valueLocal -> FuturesIntervalType.HOUR_12
        FuturesIntervalType.DAY_1.valueLocal -> FuturesIntervalType.DAY_1
        FuturesIntervalType.DAY_3.valueLocal -> FuturesIntervalType.DAY_3
        FuturesIntervalType.WEEK_1.valueLocal -> FuturesIntervalType.WEEK_1
        FuturesIntervalType.MONTH_1.valueLocal -> FuturesIntervalType.MONTH_1
        else -> defaultType
    }
}

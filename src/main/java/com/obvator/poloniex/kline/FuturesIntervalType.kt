/*
 * Defines the futures chart intervals as singleton objects. Each passes its remote interval, label
 * resource, stored key and two date patterns up to IntervalType, and adds a request string of its
 * own. The remote value goes to the parent as typeRemote and is also kept here as futuresRemote
 * with its narrower type, so callers need no cast. FuturesIntervalTypeManager lists these objects
 * and maps stored keys back to them.
 */
package com.obvator.poloniex.kline

import androidx.annotation.StringRes
import com.velrivex.poloniex.domain.model.FuturesIntervalRemote
import com.obvator.poloniex.R

sealed class FuturesIntervalType(
    val futuresRemote: FuturesIntervalRemote,
    @StringRes labelResId: Int,
    valueLocal: String,
    timeFormatterInChartView: String,
    timeFormatterInTouchView: String,
    val requestValue: String
) : IntervalType(futuresRemote, labelResId, valueLocal, timeFormatterInChartView, timeFormatterInTouchView) {
    /**
     * True only for the LINE object. The equality check is against a singleton, so MINUTE_1 still
     * reports false even though it shares LINE's remote interval.
     */
    override val isLine: Boolean
        get() = LINE == this

    /**
     * Carries -1 as its label id instead of an R.string entry. It is absent from the manager's
     * lists and lookup, so a stored "Invalid" key resolves to HOUR_4.
     */
    object Invalid : FuturesIntervalType(FuturesIntervalRemote.Invalid, -1, "Invalid", "yyyy-MM-dd", "yyyy-MM-dd HH:mm", "")

    /**
     * Reuses the one-minute remote interval and is told apart from MINUTE_1 by the key "LINE" and
     * the request value "Line".
     */
    object LINE :
        FuturesIntervalType(FuturesIntervalRemote.MINUTE_1, R.string.candle_stick_interval_line, "LINE", "HH:mm", "yyyy-MM-dd HH:mm", "Line")

    object MINUTE_1 :
        FuturesIntervalType(FuturesIntervalRemote.MINUTE_1, R.string.candle_stick_interval_min1, "MINUTE_1", "HH:mm", "yyyy-MM-dd HH:mm", "1m")

    /**
     * From five minutes up to twelve hours, the axis pattern MM-dd HH:mm adds month and day to the
     * time that MINUTE_1 shows.
     */
    object MINUTE_5 :
        FuturesIntervalType(FuturesIntervalRemote.MINUTE_5, R.string.candle_stick_interval_min5, "MINUTE_5", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "5m")

    object MINUTE_10 :
        FuturesIntervalType(FuturesIntervalRemote.MINUTE_10, R.string.candle_stick_interval_min10, "MINUTE_10", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "10m")

    object MINUTE_15 :
        FuturesIntervalType(FuturesIntervalRemote.MINUTE_15, R.string.candle_stick_interval_min15, "MINUTE_15", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "15m")

    object MINUTE_30 :
        FuturesIntervalType(FuturesIntervalRemote.MINUTE_30, R.string.candle_stick_interval_min30, "MINUTE_30", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "30m")

    object HOUR_1 :
        FuturesIntervalType(FuturesIntervalRemote.HOUR_1, R.string.candle_stick_interval_hour1, "HOUR_1", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "1h")

    object HOUR_2 :
        FuturesIntervalType(FuturesIntervalRemote.HOUR_2, R.string.candle_stick_interval_hour2, "HOUR_2", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "2h")

    object HOUR_4 :
        FuturesIntervalType(FuturesIntervalRemote.HOUR_4, R.string.candle_stick_interval_hour4, "HOUR_4", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "4h")

    object HOUR_6 :
        FuturesIntervalType(FuturesIntervalRemote.HOUR_6, R.string.candle_stick_interval_hour6, "HOUR_6", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "6h")

    object HOUR_8 :
        FuturesIntervalType(FuturesIntervalRemote.HOUR_8, R.string.candle_stick_interval_hour8, "HOUR_8", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "8h")

    object HOUR_12 :
        FuturesIntervalType(FuturesIntervalRemote.HOUR_12, R.string.candle_stick_interval_hour12, "HOUR_12", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "12h")

    /**
     * From one day upward, both patterns drop the time and show only the date.
     */
    object DAY_1 :
        FuturesIntervalType(FuturesIntervalRemote.DAY_1, R.string.candle_stick_interval_day1, "DAY_1", "yyyy-MM-dd", "yyyy-MM-dd", "1d")

    object DAY_3 :
        FuturesIntervalType(FuturesIntervalRemote.DAY_3, R.string.candle_stick_interval_day3, "DAY_3", "yyyy-MM-dd", "yyyy-MM-dd", "3d")

    object WEEK_1 :
        FuturesIntervalType(FuturesIntervalRemote.WEEK_1, R.string.candle_stick_interval_week1, "WEEK_1", "yyyy-MM-dd", "yyyy-MM-dd", "1w")

    object MONTH_1 :
        FuturesIntervalType(FuturesIntervalRemote.MONTH_1, R.string.candle_stick_interval_month1, "MONTH_1", "yyyy-MM-dd", "yyyy-MM-dd", "1Month")
}

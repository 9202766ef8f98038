/*
 * Defines the chart interval choices for spot candlestick data as a closed set of singletons, with
 * one nested subclass per interval. Each one holds its remote model value, a label string
 * resource, a stored local key, an axis time pattern, a detail time pattern and the string sent as
 * the API interval. All values except apiInterval go to IntervalType, and remote is also kept here
 * as a property. Callers use each subclass's companion instance instead of constructing new
 * objects, because isLine and SpotIntervalTypeManager compare against and return those instances.
 */
package com.obvator.poloniex.kline

import androidx.annotation.StringRes
import com.velrivex.poloniex.domain.model.SpotIntervalRemote
import com.obvator.poloniex.R

/**
 * Abstract, so only the nested subclasses below are instantiated. Their constructors stay public,
 * though, so building another object with the same arguments gives a separate object from the
 * companion instance.
 */
abstract class SpotIntervalType(
        val remote: SpotIntervalRemote,
        @StringRes labelResId: Int,
        localValue: String,
        chartTimeFormat: String,
        detailTimeFormat: String,
        val apiInterval: String
) : IntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat) {
    /**
     * The check goes through equals against LINE.instance rather than through the remote value,
     * because LINE and MINUTE_1 both carry SpotIntervalRemote.MINUTE1 and could not be told apart
     * by it; being final, no subclass can redefine it.
     */
    final override val isLine: Boolean
        get() = SpotIntervalType.LINE.instance == this

    /**
     * Line mode reuses one-minute remote data and the "HH:mm" axis pattern, so it differs from
     * MINUTE_1 only in its label, its local key "LINE" and its API string "Line".
     */
    class LINE(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = LINE(SpotIntervalRemote.MINUTE1, R.string.candle_stick_interval_line, "LINE", "HH:mm", "yyyy-MM-dd HH:mm", "Line")
        }
    }

    /**
     * One-minute candles show only hour and minute on the chart axis, for example 14:05, while the
     * detail pattern keeps the full date and time.
     */
    class MINUTE_1(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = MINUTE_1(SpotIntervalRemote.MINUTE1, R.string.candle_stick_interval_min1, "MINUTE_1", "HH:mm", "yyyy-MM-dd HH:mm", "1m")
        }
    }

    /**
     * From five minutes up to twelve hours the axis pattern adds month and day ("MM-dd HH:mm"), so
     * labels on either side of a day boundary stay distinct; the detail pattern is unchanged.
     */
    class MINUTE_5(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = MINUTE_5(SpotIntervalRemote.MINUTE5, R.string.candle_stick_interval_min5, "MINUTE_5", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "5m")
        }
    }

    class MINUTE_10(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = MINUTE_10(SpotIntervalRemote.MINUTE10, R.string.candle_stick_interval_min10, "MINUTE_10", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "10m")
        }
    }

    class MINUTE_15(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = MINUTE_15(SpotIntervalRemote.MINUTE15, R.string.candle_stick_interval_min15, "MINUTE_15", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "15m")
        }
    }

    class MINUTE_30(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = MINUTE_30(SpotIntervalRemote.MINUTE30, R.string.candle_stick_interval_min30, "MINUTE_30", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "30m")
        }
    }

    class HOUR_1(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = HOUR_1(SpotIntervalRemote.HOUR1, R.string.candle_stick_interval_hour1, "HOUR_1", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "1h")
        }
    }

    class HOUR_2(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = HOUR_2(SpotIntervalRemote.HOUR2, R.string.candle_stick_interval_hour2, "HOUR_2", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "2h")
        }
    }

    class HOUR_4(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = HOUR_4(SpotIntervalRemote.HOUR4, R.string.candle_stick_interval_hour4, "HOUR_4", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "4h")
        }
    }

    class HOUR_6(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = HOUR_6(SpotIntervalRemote.HOUR6, R.string.candle_stick_interval_hour6, "HOUR_6", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "6h")
        }
    }

    class HOUR_8(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = HOUR_8(SpotIntervalRemote.HOUR8, R.string.candle_stick_interval_hour8, "HOUR_8", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "8h")
        }
    }

    class HOUR_12(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = HOUR_12(SpotIntervalRemote.HOUR12, R.string.candle_stick_interval_hour12, "HOUR_12", "MM-dd HH:mm", "yyyy-MM-dd HH:mm", "12h")
        }
    }

    /**
     * From one day upward both patterns drop the time of day and keep only "yyyy-MM-dd", since
     * each candle covers at least a whole day.
     */
    class DAY_1(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = DAY_1(SpotIntervalRemote.DAY1, R.string.candle_stick_interval_day1, "DAY_1", "yyyy-MM-dd", "yyyy-MM-dd", "1d")
        }
    }

    class DAY_3(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = DAY_3(SpotIntervalRemote.DAY3, R.string.candle_stick_interval_day3, "DAY_3", "yyyy-MM-dd", "yyyy-MM-dd", "3d")
        }
    }

    class WEEK_1(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = WEEK_1(SpotIntervalRemote.WEEK1, R.string.candle_stick_interval_week1, "WEEK_1", "yyyy-MM-dd", "yyyy-MM-dd", "1w")
        }
    }

    /**
     * The API string here is "1Month" and does not follow the short form of the others, such as
     * "1w", so request code must pass apiInterval as given rather than derive it from the local
     * key or the label.
     */
    class MONTH_1(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = MONTH_1(SpotIntervalRemote.MONTH1, R.string.candle_stick_interval_month1, "MONTH_1", "yyyy-MM-dd", "yyyy-MM-dd", "1Month")
        }
    }

    /**
     * Fallback type tied to SpotIntervalRemote.Invalid, with labelResId -1 in place of a string
     * resource. It is not in SpotIntervalTypeManager.allTypes, and fromLocalValue has no branch
     * for its key "Invalid", so that key resolves to HOUR_4 instead.
     */
    class Invalid(remote: SpotIntervalRemote, labelResId: Int, localValue: String, chartTimeFormat: String, detailTimeFormat: String, apiInterval: String) : SpotIntervalType(remote, labelResId, localValue, chartTimeFormat, detailTimeFormat, apiInterval) {
        companion object {
            @JvmField
            val instance = Invalid(SpotIntervalRemote.Invalid, -1, "Invalid", "yyyy-MM-dd", "yyyy-MM-dd HH:mm", "")
        }
    }
}

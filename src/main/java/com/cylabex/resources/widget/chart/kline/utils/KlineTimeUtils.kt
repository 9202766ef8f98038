package com.cylabex.resources.widget.chart.kline.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time helpers of the kline chart: the start of a span ending now, and candle times at three
 * levels of detail.
 */
object KlineTimeUtils {

    /** The time [amount] units of the Calendar [field] before now, in ms. */
    @JvmStatic
    fun getStartTime(amount: Int, field: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(field, -amount)
        return calendar.timeInMillis
    }

    /** Time of day, for minute candles. */
    @JvmStatic
    fun formatFineTime(time: Long): String = format("HH:mm", time)

    /** Day and time, for candles of minutes to hours. */
    @JvmStatic
    fun formatMediumTime(time: Long): String = format("MM-dd HH:mm", time)

    /** Date only, for candles of half a day or longer. */
    @JvmStatic
    fun formatCoarseTime(time: Long): String = format("yyyy-MM-dd", time)

    private fun format(pattern: String, time: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}

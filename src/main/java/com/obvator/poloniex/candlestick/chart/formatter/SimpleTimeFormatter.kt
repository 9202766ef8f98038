/*
 * Formats dates with one SimpleDateFormat, built once from the pattern given at construction.
 */
package com.obvator.poloniex.candlestick.chart.formatter

import android.annotation.SuppressLint
import com.obvator.poloniex.candlestick.chart.base.IDateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
class SimpleTimeFormatter(pattern: String): IDateTimeFormatter {

    val dateFormat: SimpleDateFormat

    override fun format(date: Date?): String {
        // A null date yields an empty string instead of throwing.
        return date?.let { dateFormat.format(it) } ?: ""
    }

    init {
        dateFormat = SimpleDateFormat(pattern)
    }
}

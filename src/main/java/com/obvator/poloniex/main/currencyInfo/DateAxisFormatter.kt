/*
 * Labels a chart axis with dates. It reads the axis value as seconds, multiplies it by 1000 into
 * milliseconds for Date, and formats it with DateUtil.dateFormat.
 */
package com.obvator.poloniex.main.currencyInfo

import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.util.Date

class DateAxisFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return DateUtil.dateFormat.format(Date((value * 1000).toLong()))
    }
}

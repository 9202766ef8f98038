/*
 * Treats each chart value as epoch seconds, converts it to milliseconds and formats the date with
 * DateUtil.mmddFormat.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.util.Date

class MmddValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return DateUtil.mmddFormat.format(Date((value * 1000).toLong()))
    }
}

/*
 * Reads a chart value as epoch seconds, formats it with DateUtil.hhmmFormat and keeps the text
 * before the first colon, so "13:45" becomes "13:00".
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.util.Date

class HhmmValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val hhmm = DateUtil.hhmmFormat.format(Date((value * 1000).toLong())).split(":").get(0)
        return "$hhmm:00"
    }
}

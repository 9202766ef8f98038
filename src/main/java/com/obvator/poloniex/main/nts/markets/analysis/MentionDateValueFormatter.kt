/*
 * Reads a chart value as epoch seconds, multiplies it by 1000 into milliseconds and formats that
 * date with DateUtil.mmddFormat.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.util.Date

class MentionDateValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return DateUtil.mmddFormat.format(Date((value * 1000).toLong()))
    }
}

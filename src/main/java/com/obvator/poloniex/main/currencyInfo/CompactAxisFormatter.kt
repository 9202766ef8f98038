/*
 * Labels chart axis values by widening the chart's float value to a double. It hands that value to
 * FormatUtils.formatCompactNoCurrency and returns the resulting text.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class CompactAxisFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return format(value.toDouble())
    }

    private fun format(value: Double): String {
        return FormatUtils.formatCompactNoCurrency(value)
    }
}

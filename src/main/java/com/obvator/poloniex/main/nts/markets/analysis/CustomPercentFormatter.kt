/*
 * Formats pie chart values with grouping separators and exactly two decimals, so 12.5 becomes
 * "12.50". Slice labels get a trailing percent sign only while the chart is showing percent
 * values.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.widget.CustomerPieChart.CustomerPieChart
import java.text.DecimalFormat

class CustomPercentFormatter(
    @JvmField val pieChart: CustomerPieChart
) : ValueFormatter() {
    @JvmField
    val decimalFormat = DecimalFormat("###,###,##0.00")

    override fun getFormattedValue(value: Float): String {
        return "" + decimalFormat.format(value.toDouble()) + "%"
    }

    override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
        // Non-percent labels bypass getFormattedValue, because it always appends "%".
        return if (pieChart.isUsePercentValuesEnabled) {
            getFormattedValue(value)
        } else {
            decimalFormat.format(value.toDouble())
        }
    }
}

/*
 * Shows the label at the truncated index of an axis value, so 2.7 shows labels[2]; indexes outside
 * labels show an empty string.
 */
package com.obvator.poloniex.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class ChartXAxisFormatter : IAxisValueFormatter {
    var labels: List<String> = emptyList()

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return labels.getOrNull(value.toInt()) ?: ""
    }
}

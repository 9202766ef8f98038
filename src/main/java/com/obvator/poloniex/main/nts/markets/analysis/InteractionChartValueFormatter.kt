/*
 * Widens each float chart value to a double and formats it as a compact amount through
 * FormatUtils.formatCompactAmount.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class InteractionChartValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return FormatUtils.formatCompactAmount(value.toDouble(), false, false)
    }
}

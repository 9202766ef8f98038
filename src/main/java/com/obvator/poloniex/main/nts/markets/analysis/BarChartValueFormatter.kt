/*
 * Formats bar chart values as money text with MoneyFormatter, taking the formatting context from
 * the controller's inflated binding.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.design.utils.MoneyFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

class BarChartValueFormatter(private val controller: DataAnalysisController) :
    ValueFormatter() {

    /**
     * The float goes through toString before becoming a BigDecimal, so 0.1f is formatted as 0.1
     * rather than as its longer binary expansion.
     */
    override fun getFormattedValue(value: Float): String? =
        MoneyFormatter.format(controller.binding.root.context, value.toString().toBigDecimal(), 2, 2, false, false)

}

/*
 * Chart value formatter that renders a Double as a percent through FormatUtils.formatPercent.
 */
package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter

class CandlePercentFormatter : IValueFormatter {
    override fun format(value: Double): String {
        return FormatUtils.formatPercent(value, true)
    }
}

package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter

/**
 * Chart value formatter for volumes, using compact decimal notation with the given decimalPlaces.
 */
class CandleVolumeFormatter(private val decimalPlaces: Int) : IValueFormatter {
    override fun format(value: Double): String {
        return FormatUtils.formatCompactDecimal(value, decimalPlaces)
    }
}

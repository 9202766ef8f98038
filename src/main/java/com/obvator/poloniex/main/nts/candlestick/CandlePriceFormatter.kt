package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter

/**
 * Chart value formatter that prints prices with the fixed number of decimalPlaces given at
 * construction.
 */
class CandlePriceFormatter(private val decimalPlaces: Int) : IValueFormatter {
    override fun format(value: Double): String {
        return FormatUtils.formatDecimal(value, decimalPlaces)
    }
}

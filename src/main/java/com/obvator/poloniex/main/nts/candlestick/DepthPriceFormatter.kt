package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.widget.depth.PoloDepthView

/**
 * Depth-chart formatter that prints prices with a fixed decimalPlaces.
 */
class DepthPriceFormatter(private val decimalPlaces: Int) :
    PoloDepthView.ISizeFormatter {
    override fun format(value: Double): String {
        return FormatUtils.formatDecimal(value, decimalPlaces)
    }
}

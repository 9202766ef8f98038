package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.widget.depth.PoloDepthView

/**
 * Depth-chart formatter for sizes in compact decimal notation with the given decimalPlaces.
 */
class DepthVolumeFormatter(private val decimalPlaces: Int) :
    PoloDepthView.ISizeFormatter {
    override fun format(value: Double): String {
        return FormatUtils.formatCompactDecimal(value, decimalPlaces)
    }
}

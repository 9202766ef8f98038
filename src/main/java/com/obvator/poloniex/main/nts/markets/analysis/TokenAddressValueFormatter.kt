/*
 * Widens each chart value to a double and formats it with FormatUtils.formatCompactNoCurrency for
 * compact text.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class TokenAddressValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return FormatUtils.formatCompactNoCurrency(value.toDouble())
    }
}

/*
 * Shows chart values as integers, dropping any fraction toward zero, so -2.7 becomes "-2".
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.holder

import com.github.mikephil.charting.formatter.ValueFormatter

class BarChartIntFormatter3 : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}

/*
 * Chart value formatter that turns every value into an empty string, so no value labels show.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.github.mikephil.charting.formatter.ValueFormatter

class EmptyValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = ""
}

/*
 * Shows chart axis labels as whole numbers by truncating toward zero, so 3.9 shows as 3.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class AxisIntegerFormatter : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String = value.toInt().toString()
}

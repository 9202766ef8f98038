/*
 * Turns the line chart's x positions into labels from the list currently in refItems, and returns
 * an empty label while that list is empty.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.main.nts.markets.analysis.bean.LargeOrderBarCharBean
import kotlin.jvm.internal.Ref

class LineChartLabelFormatter(private val refItems: Ref.ObjectRef<List<LargeOrderBarCharBean>>) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String? {
        val items = refItems.element
        if (items.isEmpty()) return ""
        // The float x position is truncated to an index, so 3.9f reads items[3].
        return items[value.toInt()].xAxisValue
    }

}

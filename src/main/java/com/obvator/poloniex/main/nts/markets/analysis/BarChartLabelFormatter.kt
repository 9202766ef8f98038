/*
 * Turns the bar chart's x positions into text labels, using the list currently held in refItems
 * and returning an empty label while that list is empty.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.main.nts.markets.analysis.bean.LargeOrderBarCharBean
import kotlin.jvm.internal.Ref

class BarChartLabelFormatter(private val refItems: Ref.ObjectRef<List<LargeOrderBarCharBean>>) :
    ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val items = refItems.element
        if (items.isEmpty()) return ""
        // The float x position is truncated to an index, so 2.0f or 2.7f both read items[2].
        return items[value.toInt()].xAxisValue
    }

}

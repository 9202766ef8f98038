/*
 * Puts the built line sets on the controller's chart, highlights the point at lastOffset and
 * redraws.
 */
package com.obvator.poloniex.main.currencyInfo

import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineDataApplyTask(
    val dateSet: List<ILineDataSet>,
    val controller: TokenEconomyController
) {
    fun run() {
        val lineData = LineData(dateSet.toList())
        controller.binding.g.data = lineData
        // Targets data set 0; lastOffset holds today's timestamp if the build step found one.
        controller.binding.g.highlightValue(controller.lastOffset.toFloat(), 0, true)
        controller.binding.g.invalidate()
    }
}

/*
 * Wraps the pie data set in PieData, sets it on the controller's pie chart and redraws it.
 */
package com.obvator.poloniex.main.currencyInfo

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

class PieDataApplyTask(
    val dataSet: PieDataSet,
    val controller: TokenEconomyController
) {
    fun run() {
        val pieData = PieData(dataSet)
        controller.binding.i.data = pieData
        controller.binding.i.invalidate()
    }
}

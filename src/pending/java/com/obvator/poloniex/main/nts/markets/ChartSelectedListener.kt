/*
 * Implements the chart's selection-changed callback: each call performs haptic feedback on the
 * view that fired it, then sets chartView's selection listener to b_2(5) for index 0 or to b_2(6)
 * for any other index.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.design.extensions.performHaptic
import com.jallelor.sdk.double_.b_2
import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView
import com.obvator.poloniex.candlestick.chart.CandleStickChartView

/** Gives haptic feedback on chart selection, then installs the listener chosen by [caseIndex]. */
class ChartSelectedListener(
    private val chartView: CandleStickChartView,
    private val caseIndex: Int,
) : CandleStickChartBaseView.OnSelectedChangedListener {
    override fun onSelectedChanged(view: CandleStickChartBaseView) {
        when (caseIndex) {
            0 -> {
                view.performHaptic()
                chartView.setOnSelectedChangedListener(b_2(5))
            }
            else -> {
                view.performHaptic()
                chartView.setOnSelectedChangedListener(b_2(6))
            }
        }
    }
}

/*
 * Forwards pie chart selection changes to the fragment's updateDistribution: a selection passes
 * the highlight's x truncated to an Int, and a missing highlight or cleared selection passes null.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class PieChartSelectionListener(
    val fragment: WithdrawalHistoryDurationFragment
) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        fragment.updateDistribution(h?.x?.toInt())
    }

    override fun onNothingSelected() {
        fragment.updateDistribution(null)
    }
}

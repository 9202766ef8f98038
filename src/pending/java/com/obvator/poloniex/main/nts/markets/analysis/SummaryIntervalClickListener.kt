/*
 * Handles taps on DataAnalysisController's trade-summary time tabs, with type picking one interval
 * from 15 minutes to 1 day. Each tap marks the tapped view as the selected tab and stores the
 * tab's index in selectedTimeIndex. It then redraws the pie chart from the view model's latest
 * tradeSummaries map, using that interval's key.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SummaryIntervalClickListener(
    val controller: DataAnalysisController,
    val type: Int
) : View.OnClickListener {

    /**
     * If tradeSummaries has no value yet, only the tab highlight and the index change, and the pie
     * chart keeps its old data. If the map lacks the key, updatePieChart receives null, because
     * Kotlin map indexing returns null for a missing key. Any type other than 0 to 4 is treated as
     * the daily tab, with index 5 and key "DAY_1".
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                DataAnalysisController.defaultIndex
                controller.selectTimeTab(view)
                controller.selectedTimeIndex = 0
                // Example: type 0 sets index 0 and passes the "MINUTE_15" entry. Type 3 sets index
                // 3 and passes the "HOUR_2" entry.
                controller.viewModel.tradeSummaries.value?.let { controller.updatePieChart(it["MINUTE_15"]) }
            }
            1 -> {
                DataAnalysisController.defaultIndex
                controller.selectTimeTab(view)
                controller.selectedTimeIndex = 1
                controller.viewModel.tradeSummaries.value?.let { controller.updatePieChart(it["MINUTE_30"]) }
            }
            2 -> {
                DataAnalysisController.defaultIndex
                controller.selectTimeTab(view)
                controller.selectedTimeIndex = 2
                controller.viewModel.tradeSummaries.value?.let { controller.updatePieChart(it["MINUTE_60"]) }
            }
            3 -> {
                DataAnalysisController.defaultIndex
                controller.selectTimeTab(view)
                controller.selectedTimeIndex = 3
                controller.viewModel.tradeSummaries.value?.let { controller.updatePieChart(it["HOUR_2"]) }
            }
            4 -> {
                DataAnalysisController.defaultIndex
                controller.selectTimeTab(view)
                controller.selectedTimeIndex = 4
                controller.viewModel.tradeSummaries.value?.let { controller.updatePieChart(it["HOUR_4"]) }
            }
            else -> {
                DataAnalysisController.defaultIndex
                controller.selectTimeTab(view)
                controller.selectedTimeIndex = 5
                controller.viewModel.tradeSummaries.value?.let { controller.updatePieChart(it["DAY_1"]) }
            }
        }
        // Every tap is tracked, whichever tab it was and whether or not summaries were available.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Holds two callbacks tied to a DataAnalysisContainerController. One applies a (page type,
 * visible) pair to the pager pages, the tab strip, the guide and the market-detail flag. The other
 * logs a view event for the first visible page.
 */
package com.obvator.poloniex.main.nts.markets.analysis.container

import android.view.View
import com.belbetor.common.analytics.DataAnalysis

class DataAnalysisTabHandler(private val controller: DataAnalysisContainerController) : (Pair<Int, Boolean>) -> Unit {

    /**
     * Only the first item of the given type changes, and the adapter refreshes only on a real
     * change. For example, with types 0 and 1 both shown, Pair(0, false) leaves one page, so the
     * tab strip and guide hide and publishPair(3, true) still fires.
     */
    override fun invoke(visible: Pair<Int, Boolean>) {
        val adapter = controller.pagerAdapter
        val pageItem = adapter.pageItems.firstOrNull { it.type == visible.first }
        if (pageItem != null && pageItem.showPage != visible.second) {
            pageItem.showPage = visible.second
            adapter.notifyDataSetChanged()
        }
        // The tab strip is only shown when both pages are visible
        val show2tab = adapter.pageItems.filter { it.showPage }.size == 2
        if (show2tab) {
            if (visible.first == 1) controller.updateGuideVisibility(true)
            controller.binding.tabLayout.visibility = View.VISIBLE
        } else {
            controller.updateGuideVisibility(false)
            controller.binding.tabLayout.visibility = View.GONE
        }
        if (adapter.pageItems.any { it.showPage }) {
            controller.marketDetailManager.publishPair(3, true)
        } else controller.marketDetailManager.publishPair(3, false)
    }
}

class DataAnalysisTabViewLogger(private val controller: DataAnalysisContainerController) : (String) -> Unit {

    override fun invoke(value: String) {
        // The second_Tab value comes from the first shown page: type 0 gives spotData, and any
        // other type gives socialData.
        val shownItems = controller.pagerAdapter.pageItems.filter { it.showPage }
        if (shownItems.isNotEmpty()) {
            val secondTab = if (shownItems[0].type == 0) "spotData" else "socialData"
            DataAnalysis.trackEvent("appView_Kline", mapOf("type" to "Data_Analysis", "second_Tab" to secondTab))
        }
    }
}

/*
 * Routes one observed value into the market list controller according to its branch. Loaded market
 * lists replace allMarkets and are filtered again by search, favorites or zone. The network branch
 * ends the pull-to-refresh and reports a lost connection. Bean lists replace marketBeans and
 * reapply currentSortType, while a newly chosen sort type is stored in currentSortType, applied
 * and reported as a click event. Because the sort type is stored, later bean updates reuse the
 * last choice.
 */
package com.obvator.poloniex.main.nts.slide

import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.belbetor.common.analytics.DataAnalysis

/**
 * All-branch callback for SlideMarketController state observers.
 *
 *   branch 0 — market list loaded
 *   branch 1 — network status
 *   branch 2 — market beans
 *   other    — sort type selected
 */
class SlideMarketCallback(
    val marketController: SlideMarketController,
    val branch: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val c = marketController
        when (branch) {

            // ── market list loaded ────────────────────────────────────────────
            0 -> {
                // A null or empty list is ignored entirely, and the refresh indicator is not
                // finished.
                val columns = p1 as List<MarketBean>?
                if (columns.isNullOrEmpty()) return
                // Lists arriving while scrolling or while a scroll-to-top is pending are dropped,
                // not queued.
                if (!c.isScrolling && !c.scrollToTopPending) {
                    val allMarkets = c.allMarkets
                    // After the first load, a new list is accepted only once a zone is selected.
                    // With markets present and no zone selected, it is discarded.
                    if (allMarkets.isNotEmpty() && !c.hasZoneSelected) {
                        return
                    }
                    c.binding().pullRefreshLayout.finishRefresh()
                    allMarkets.clear()
                    allMarkets.addAll(columns)
                    // Search takes priority over favorites, and favorites take priority over the
                    // zone filter.
                    if (c.isSearching) {
                        c.search(c.searchKey)
                    } else if (c.showFavoritesOnly) {
                        c.dealFavorite()
                    } else {
                        c.filterByZone(c.currentZone)
                    }
                }
            }

            // ── network status: show the no-wifi hint or a toast ─────────────
            1 -> {
                val disconnected = p1 as Boolean
                c.binding().pullRefreshLayout.finishRefresh()
                // True shows the inline no-wifi hint when the adapter list is empty and a toast
                // otherwise. False only ends the refresh.
                if (disconnected && c.adapter.markets.isEmpty()) {
                    c.binding().hintContainer.visibility = View.VISIBLE
                    c.binding().hintIcon.setImageResource(R.drawable.svg_no_wifi)
                    c.binding().hintText.text = c.binding().root.context.getString(R.string.nowifi)
                } else if (disconnected) {
                    ToastUtils.a(0, StringUtils.format(c.binding().root.context.getString(R.string.nowifi)))
                }
            }

            // ── market beans ─────────────────────────────────────────────────
            2 -> {
                val beans = p1 as List<MarketBean>
                c.marketBeans.clear()
                c.marketBeans.addAll(beans)
                // The last chosen sort type is reapplied so fresh beans keep the user's order.
                c.handleSortType(c.currentSortType)
            }

            // ── sort type selected ───────────────────────────────────────────
            else -> {
                val sortType = p1 as CurrentSelectSortType
                c.currentSortType = sortType
                c.handleSortType(sortType)
                val dataAnalysis = DataAnalysis
                // Missing preference keys report as empty strings. The third-tab key is the one
                // the all-markets callback clears when a zone has no sub-zones.
                val p : Array<Pair<String, Any?>> = arrayOf(
                    "asset_type" to "Spot",
                    "pair" to c.currentPair,
                    "module_name" to "selectCoinList",
                    "button_name" to "sort",
                    "second_Tab" to c.preferences().getString("p_spot_second_tab", ""),
                    "third_Tab"  to c.preferences().getString("p_spot_third_tab", ""),
                )
                dataAnalysis.trackEvent("appClick_Kline", p.toMap())
            }
        }
    }
}

/*
 * Handles a tap on a rank list row by reading the MarketBean at that position and opening its
 * detail by symbol through the holder. It then records a markets-discovery click event whose
 * module position follows the holder's selectedTab.
 */
package valteRel

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvator.poloniex.main.futures.trade.getAdapterItem
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.RealTimeRankHolder
import com.belbetor.common.analytics.DataAnalysis

// Every mode behaves the same.
class RankItemClickListener(
    private val holder: RealTimeRankHolder,
    private val mode: Int
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The cast throws if the item at the position is not a MarketBean.
        holder.openDetail(
            (adapter.getAdapterItem(
                position,
                "null cannot be cast to non-null type com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean"
            ) as MarketBean).symbol
        )
        DataAnalysis.trackEvent(
            "appClick_marketsDiscovery",
            mapOf(
                Pair("module_name", "toplist"),
                Pair(
                    "module_position", when (holder.selectedTab) {
                        // These values match the selectedTab numbers that RankTabCheckListener
                        // sets for the gainers, new-list and losers tabs. Any other value sends an
                        // empty module position.
                        1 -> "upList"
                        2 -> "newCoinList"
                        3 -> "downList"
                        else -> ""
                    }
                )
            )
        )
    }
}

/*
 * Handles taps on rank list rows. It reads the tapped row's MarketBean from the adapter, opens
 * that symbol's market detail through the owning RankListFragment, and, for any type other than 0,
 * also sends the click to DataAnalysis. The list label for that event is chosen from the
 * fragment's tabType.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvator.poloniex.main.futures.trade.getAdapterItem
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.belbetor.common.analytics.DataAnalysis

/**
 * type picks the branch: 0 only navigates, and every other value navigates and then logs an
 * "appClick_rankList" event.
 */
class RankItemClickListener(
    val fragment: RankListFragment,
    val type: Int
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {

        val mContext = fragment

        when (type) {
            0 -> {
                // The adapter item is cast to MarketBean, so the adapter this listener is attached
                // to must hold MarketBean items. Both branches pass true as the second argument to
                // navigateToMarketDetail.
                mContext.navigateToMarketDetail((adapter.getAdapterItem(position, "null cannot be cast to non-null type com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean") as MarketBean).symbol, true)
            }
            else -> {
                val symbol = (adapter.getAdapterItem(position, "null cannot be cast to non-null type com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean") as MarketBean).symbol
                mContext.navigateToMarketDetail(symbol, true)
                // The list_type label is chosen from tabType: "tab_gainer" gives "gainers-spot",
                // "tab_losers" gives "losers-spot", and any other value gives "hotList".
                when {
                    fragment.tabType == "tab_gainer" -> {
                        DataAnalysis.trackEvent("appClick_rankList",
                            mapOf(
                                Pair("name", symbol),
                                Pair("list_type", "gainers-spot")
                            )
                        )
                    }
                    fragment.tabType == "tab_losers" -> {
                        DataAnalysis.trackEvent("appClick_rankList",
                            mapOf(
                                Pair("name", symbol),
                                Pair("list_type", "losers-spot")
                            )
                        )
                    }
                    else -> {
                        DataAnalysis.trackEvent("appClick_rankList",
                            mapOf(
                                Pair("name", symbol),
                                Pair("list_type", "hotList")
                            )
                        )
                    }
                }
            }
        }
    }
}

package com.obvator.poloniex.main.transhistory

import com.obvator.poloniex.main.transhistory.bean.TransHistoryListItem

/**
 * Clicks on a trade-history row: its pair, the row itself and its margin tag. Every member does
 * nothing unless the implementer overrides it.
 */
interface TranshistoryItemClickListener {
    fun onSymbolButtonClicked(symbol: String) {}

    fun onSpotHistoryItemClicked(item: TransHistoryListItem) {}

    fun onSuperClicked() {}
}

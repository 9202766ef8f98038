/*
 * Handles a tap on a search-result symbol: it sends the tab, market type, button name and pair to
 * trackSearchClick, then opens that symbol's detail page through the fragment's navigation
 * manager. The market type fixed at construction picks spot or futures; only the spot path also
 * saves the symbol as a recent search and pushes true to the favourite-change stream. The tapped
 * position is not used.
 */
package com.obvator.poloniex.main.search.result

import android.net.Uri
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.obvator.poloniex.main.search.saveRecentSymbol

class SymbolClickAction(
    private val fragment: SearchResultFragment,
    private val marketType: Int
) : (GlobalSearchSymbolItem, Int) -> Unit {

    override fun invoke(item: GlobalSearchSymbolItem, position: Int) {
        // 0 opens the spot market, anything else the futures market
        when (marketType) {
            0 -> {
                val pair = item.symbol
                SearchResultFragment.trackSearchClick(
                    mapOf(
                        "tab" to "All",
                        "type" to "Spot",
                        "button_name" to "Pair",
                        "pair" to pair
                    )
                )
                /**
                 * 增加最近搜索记录
                 */
                saveRecentSymbol(fragment.sharedPreferences, item.symbol)
                fragment.searchManager.favoriteChangeEvents.onNext(true)

                // The symbol goes into the query string unencoded.
                val uri = Uri.parse("/markets/spot/detail?symbol=${item.symbol}")
                // Navigation only runs once subscribed; its result is ignored.
                fragment.navigationManager.handleInternalUri(uri).subscribe()
            }
            else -> {
                val pair = item.symbol
                SearchResultFragment.trackSearchClick(
                    mapOf(
                        "tab" to "All",
                        "type" to "Futures",
                        "button_name" to "Pair",
                        "pair" to pair
                    )
                )
                val uri = Uri.parse("/markets/futures/detail?symbol=${item.symbol}")
                fragment.navigationManager.handleInternalUri(uri).subscribe()
            }
        }
    }
}

/*
 * Merges a batch of tickers into the fragment's symbol-keyed market map and then hands every bean
 * to the view model as one new list.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import java.math.BigDecimal

suspend fun symbolTickerCollect(
    fragment: WeldaNiaSlideMarketContainerFragment,
    tickers: List<SymbolTicker>,
) {
    for (ticker in tickers) {
        val itemBean = fragment.marketBeans[ticker.symbol]
        val favoriteDataBean = fragment.favoriteBeans[ticker.symbol]
        // Tickers whose symbol is not already in marketBeans are skipped, so only symbols loaded
        // from the symbol info list get prices.
        if (itemBean != null) {
            // The map entry is replaced by a copy, so the old bean object keeps its previous
            // values.
            val newItemBean = itemBean.copy()
            fragment.marketBeans[ticker.symbol] = newItemBean
            // For example, old price "1.2" and close "1.3" give true. An equal price, or a string
            // BigDecimal cannot parse, gives null.
            if (newItemBean.price != ticker.close) {
                try {
                    newItemBean.isPriceChangePositive =
                        BigDecimal(newItemBean.price) < BigDecimal(ticker.close)
                } catch (e: NumberFormatException) {
                    newItemBean.isPriceChangePositive = null
                }
            } else {
                newItemBean.isPriceChangePositive = null
            }
            newItemBean.price = ticker.close
            newItemBean.amount = ticker.amount
            newItemBean.dailyChange = ticker.dailyChange
            newItemBean.quantity = ticker.quantity

            if (favoriteDataBean != null) {
                newItemBean.isFavorite = true
                newItemBean.sortForFavorite = favoriteDataBean.sort
            }
        }


    }
    (fragment.viewModel as WeldaNiaSlideAllMarketsViewModel)
        .updateMarketBeanList(ArrayList<Any>(fragment.marketBeans.values))
}

/*
 * Feeds the first quote's c and mPx to the strategy manager and view state; empty lists do
 * nothing.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.ContractQuotes
import com.obvator.poloniex.main.nts.convert.ConvertBalanceUpdater

suspend fun StrategyInvestViewModel.updateLatestPrice(quotes: List<ContractQuotes>) {
    quotes.getOrNull(0)?.let { quote ->
        strategyManager.updateLatestPrice(quote.c.toString(), quote.mPx.toString())
        // Argument order here is mPx then c.
        updateState(
            ConvertBalanceUpdater(
                quote.mPx,
                quote.c,
                3
            )
        )
    }
}

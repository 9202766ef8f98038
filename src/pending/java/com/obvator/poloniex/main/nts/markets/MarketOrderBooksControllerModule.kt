/*
 * Supplies the market order-book presenter and the currency pair it starts from.
 * provideCurrencyPair reads the pair from the controller's arguments under ARGS_PAIR.
 * providePresenter reuses the presenter the controller holds under a fixed key, or builds a new
 * one from the pair, both managers and shared preferences.
 */
package com.obvator.poloniex.main.nts.markets

import android.content.SharedPreferences
import android.os.Parcelable
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.orderbook.OrderBookManager
import com.velrivex.poloniex.domain.trade.TradeManager

class MarketOrderBooksControllerModule {

    fun providePresenter(
        controller: MarketOrderBooksController,
        currencyPair: CurrencyPair,
        orderBookManager: OrderBookManager,
        tradeManager: TradeManager,
        sharedPreferences: SharedPreferences
    ): MarketOrderBooksPresenter {
        return controller.getOrCreatePresenter("MarketOrderBooksPresenter") {
            MarketOrderBooksPresenter(
                initialCurrencyPair = currencyPair,
                orderBookManager = orderBookManager,
                tradeManager = tradeManager,
                sharedPreferences = sharedPreferences
            )
        }
    }

    fun provideCurrencyPair(controller: MarketOrderBooksController): CurrencyPair {
        // The cast throws if the argument is missing or is not a CurrencyPair.
        return controller.args.getParcelable<Parcelable>(MarketOrderBooksController.ARGS_PAIR) as CurrencyPair
    }
}

/*
 * Supplies the trade-list presenter with a currency pair and a margin flag, both read from the
 * controller's argument bundle. It also passes along the order and trade managers it receives.
 */
package com.obvator.poloniex.main.trade.tradelist

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.order.OrderManager
import com.velrivex.poloniex.domain.trade.TradeManager

class TradeListControllerModule {

    fun providePresenter(
            controller: TradeListController,
            currencyPair: CurrencyPair,
            orderManager: OrderManager,
            tradeManager: TradeManager,
            isMargin: Boolean
    ): TradeListPresenter {
        // The presenter is requested under the key "TradeListPresenter", and the lambda builds it
        // from the four injected values.
        return controller.getOrCreatePresenter("TradeListPresenter") {
            TradeListPresenter(currencyPair, orderManager, tradeManager, isMargin)
        }
    }

    fun provideCurrencyPair(controller: TradeListController): CurrencyPair {
        // A missing "currency_pair" argument, or one that is not a CurrencyPair, makes this
        // non-null cast throw.
        return controller.args.getParcelable<Parcelable>("currency_pair") as CurrencyPair
    }

    fun provideIsMargin(controller: TradeListController): Boolean {
        // Defaults to false when "is_margin" was never put in the arguments.
        return controller.args.getBoolean("is_margin", false)
    }

}

/*
 * Wires the market-trades presenter: provideCurrencyPair reads the pair from the controller's
 * args, and Dagger passes it with the order-book and trade managers into providePresenter, which
 * builds the presenter inside getOrCreatePresenter.
 */
package com.obvator.poloniex.main.trade.markettrades

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.orderbook.OrderBookManager
import com.velrivex.poloniex.domain.trade.TradeManager
import dagger.Module
import dagger.Provides

@Module
class MarketTradesControllerModule {

    @Provides
    fun provideCurrencyPair(controller: MarketTradesController): CurrencyPair {
        // Throws if "currency_pair" is absent or not a CurrencyPair, because the cast targets a
        // non-null type.
        return controller.args.getParcelable<Parcelable>("currency_pair") as CurrencyPair
    }

    @Provides
    fun providePresenter(
            controller: MarketTradesController,
            currencyPair: CurrencyPair,
            orderBookManager: OrderBookManager,
            tradeManager: TradeManager
    ): MarketTradesPresenter = controller.getOrCreatePresenter("MarketTradesPresenter") {
        MarketTradesPresenter(
                currencyPair,
                orderBookManager,
                tradeManager
        )
    }

}

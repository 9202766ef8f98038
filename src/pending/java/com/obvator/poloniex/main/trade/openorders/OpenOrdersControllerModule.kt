/*
 * Provides the open-orders presenter from two values parsed out of the controller's args and two
 * managers: provideCurrencyPair and provideTradeMarketType read the args, and Dagger passes both
 * results into providePresenter.
 */
package com.obvator.poloniex.main.trade.openorders

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.TradeMarketType
import com.velrivex.poloniex.domain.order.OrderManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

@Module
class OpenOrdersControllerModule {

    @Provides
    fun provideCurrencyPair(controller: OpenOrdersController): CurrencyPair {
        // Requires a CurrencyPair under "currency_pair"; otherwise the non-null cast throws.
        return controller.args.getParcelable<Parcelable>("currency_pair") as CurrencyPair
    }

    @Provides
    fun provideTradeMarketType(controller: OpenOrdersController): TradeMarketType {
        val marketType = controller.args.getString("trade_market_type")
        // A missing string falls back to Spot; a present one must match a TradeMarketType constant
        // name exactly, since valueOf throws IllegalArgumentException on anything else, including
        // a name in different case.
        return marketType?.let { TradeMarketType.valueOf(it) } ?: TradeMarketType.Spot
    }

    @Provides
    fun providePresenter(controller: OpenOrdersController,
                         currencyPair: CurrencyPair,
                         orderManager: OrderManager,
                         remoteConfigManager: RemoteConfigManager,
                         tradeMarketType: TradeMarketType): OpenOrdersPresenter {
        return controller.getOrCreatePresenter("OpenOrdersPresenter") {
            OpenOrdersPresenter(
                    currencyPair,
                    orderManager,
                    remoteConfigManager,
                    tradeMarketType)
        }
    }

}

/*
 * Provides the market-detail presenter for Dagger by combining injected managers and
 * SharedPreferences with a currency pair and a pair id read from the controller's argument bundle.
 * The presenter is obtained through the controller under a fixed tag, together with a lambda that
 * constructs it from every injected value.
 */
package com.obvator.poloniex.main.markets.detail

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.alerts.AlertsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.trade.TradeManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.favorite.FavoriteManager
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.orderbook.OrderBookManager
import com.velrivex.poloniex.domain.order.OrderManager
import com.velrivex.poloniex.domain.proxy.ProxyManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

@Module
class MarketDetailControllerModule {

    @Provides
    fun providePresenter(controller: MarketDetailController,
                         currencyManager: CurrencyManager,
                         orderBookManager: OrderBookManager,
                         alertsManager: AlertsManager,
                         orderManager: OrderManager,
                         tradeManager: TradeManager,
                         sessionManager: SessionManager,
                         balanceManager: BalanceManager,
                         proxyManager: ProxyManager,
                         currencyPairId: Int?,
                         currencyPair: CurrencyPair?,
                         sharedPreferences: SharedPreferences,
                         customerManager: CustomerManager,
                         favoriteManager: FavoriteManager): MarketDetailPresenter {
        // The tag string and the factory lambda both go to the controller, and the lambda captures
        // all the injected dependencies that the constructor needs.
        return controller.getPresenter("MarketDetailPresenter") {
            MarketDetailPresenter(currencyManager, orderBookManager, alertsManager, orderManager, tradeManager, sessionManager, balanceManager, proxyManager, currencyPairId, currencyPair, sharedPreferences, customerManager, favoriteManager)
        }
    }

    @Provides
    fun provideCurrencyPair(controller: MarketDetailController): CurrencyPair? {
        // Yields null when the bundle holds no "currency_pair" entry, and the nullable type lets
        // Dagger pass that null on to the presenter.
        return controller.args.getParcelable("currency_pair")
    }

    @Provides
    fun provideCurrencyPairId(controller: MarketDetailController): Int? {
        // Bundle.getInt returns 0 for an absent key, so a screen opened with only a pair object
        // gets id 0 here, never null.
        return controller.args.getInt("currency_pair_id")
    }

}

/*
 * Supplies the trade-form presenter and the values it needs from the controller's argument bundle.
 * provideCurrencyPair, provideTradeType and provideIsMargin each read one argument. Their results
 * then flow into providePresenter, together with the order, order-book, trade, balance,
 * conversion-rate, session, currency and customer managers, shared preferences and remote config.
 * The construction lambda only passes the captured values on in order. It reads nothing from the
 * bundle itself.
 */
package com.obvator.poloniex.main.trade.tradeform

import android.content.SharedPreferences
import android.os.Parcelable
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.TradeType
import com.velrivex.poloniex.domain.order.OrderManager
import com.velrivex.poloniex.domain.orderbook.OrderBookManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.trade.TradeManager

class TradeFormControllerModule {

    fun providePresenter(
            controller: TradeFormController,
            currencyPair: CurrencyPair,
            tradeType: TradeType,
            orderManager: OrderManager,
            orderBookManager: OrderBookManager,
            tradeManager: TradeManager,
            balanceManager: BalanceManager,
            conversionRateManager: ConversionRateManager,
            sessionManager: SessionManager,
            currencyManager: CurrencyManager,
            customerManager: CustomerManager,
            sharedPreferences: SharedPreferences,
            remoteConfigManager: RemoteConfigManager,
            isMargin: Boolean
    ): TradeFormPresenter {
        // The presenter is requested under the fixed key "TradeFormPresenter". The lambda forwards
        // all thirteen dependencies to the constructor in the order it declares them.
        return controller.getOrCreatePresenter("TradeFormPresenter") {
            TradeFormPresenter(
                    currencyPair,
                    tradeType,
                    orderManager,
                    orderBookManager,
                    tradeManager,
                    balanceManager,
                    conversionRateManager,
                    sessionManager,
                    currencyManager,
                    customerManager,
                    sharedPreferences,
                    remoteConfigManager,
                    isMargin)
        }
    }

    fun provideCurrencyPair(controller: TradeFormController): CurrencyPair {
        // The value is cast to a non-null CurrencyPair, so the bundle must hold a CurrencyPair
        // under "currency_pair" or this call throws.
        return controller.args.getParcelable<Parcelable>("currency_pair") as CurrencyPair
    }

    fun provideIsMargin(controller: TradeFormController): Boolean {
        // An absent "is_margin" flag yields false, so a form opened without it is treated as
        // non-margin.
        return controller.args.getBoolean("is_margin", false)
    }

    fun provideTradeType(controller: TradeFormController): TradeType {
        // getString returns null when the TRADE_TYPE argument is absent, and the Buy key is then
        // used instead. valueOf needs the resulting text to equal a constant's name exactly, and
        // any other text throws IllegalArgumentException.
        return TradeType.valueOf(
                controller.args.getString(TradeFormController.TRADE_TYPE) ?: TradeType.Buy.key())
    }

}

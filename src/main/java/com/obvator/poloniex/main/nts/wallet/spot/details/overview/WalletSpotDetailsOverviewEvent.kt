/*
 * Defines every intent the spot wallet details overview screen can receive, as a sealed hierarchy
 * of MviIntent types, so a `when` over them can be exhaustive. The payload-free objects are
 * singletons. The data classes carry data updates (currencies, balance, customer, remote config,
 * tickers, candles, deposits and withdrawals) or user actions (market taps, trade navigation,
 * tooltip taps).
 */
package com.obvator.poloniex.main.nts.wallet.spot.details.overview

import com.velrivex.mvi.MviIntent
import com.velrivex.poloniex.domain.model.ActiveTime
import com.velrivex.poloniex.domain.model.AssetCurrencyBean
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.DepositWithdrawal
import com.velrivex.poloniex.domain.model.HomeCandleStick
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.SymbolTicker

sealed class WalletSpotDetailsOverviewEvent : MviIntent {

    object EmptyEvent : WalletSpotDetailsOverviewEvent()

    object IdleEvent : WalletSpotDetailsOverviewEvent()

    object ClearEvent : WalletSpotDetailsOverviewEvent()

    data class CurrencyEvent(
            val currencies: List<Currency>
    ) : WalletSpotDetailsOverviewEvent()

    /**
     * The balance is nullable, so a handler must accept an event that carries no balance.
     */
    data class SpotBalanceChangedEvent(
            val balance: AssetCurrencyBean?
    ) : WalletSpotDetailsOverviewEvent()

    data class CustomerChangedEvent(
            val customer: Customer
    ) : WalletSpotDetailsOverviewEvent()

    data class RemoteConfigChanged(
            val remoteConfig: RemoteConfig
    ) : WalletSpotDetailsOverviewEvent()

    /**
     * Both fields default to null, so the event can be created with no arguments at all.
     */
    data class ViewMarketClickEvent(
            val market: String? = null,
            val currentMarketIndex: Int? = null
    ) : WalletSpotDetailsOverviewEvent()

    data class MarketItemClick(
            val currencyPair: CurrencyPair
    ) : WalletSpotDetailsOverviewEvent()

    data class MarketGoToTrade(
            val name: String
    ) : WalletSpotDetailsOverviewEvent()

    data class ToolTipClick(val type: ToolTipType) : WalletSpotDetailsOverviewEvent()

    /**
     * Ticker24Event and TickerWsEvent carry the same payload type and differ only by class, so
     * handlers must match on the type to tell them apart.
     */
    data class Ticker24Event(
            val tickerList: List<SymbolTicker>
    ) : WalletSpotDetailsOverviewEvent()

    data class TickerWsEvent(
        val tickerList: List<SymbolTicker>
    ) : WalletSpotDetailsOverviewEvent()

    data class ActiveTimeEvent(
        val activeTime: ActiveTime
    ) : WalletSpotDetailsOverviewEvent()

    /**
     * The map is keyed by String, and each key holds its own list of candles.
     */
    data class CandleSticksEvent(
        val candleStickList: Map<String, List<HomeCandleStick>>
    ) : WalletSpotDetailsOverviewEvent()

    /**
     * The field is a var, unlike the other payloads, so the list can be replaced after the event
     * is created; this also changes its equals and hashCode.
     */
    data class DepositWithdrawalsEvent(
        var depositWithdrawals: List<DepositWithdrawal>
    ) : WalletSpotDetailsOverviewEvent()

    /**
     * ToolTipClick carries one of these values to say which tooltip was tapped.
     */
    enum class ToolTipType {
        AVAILABLE,
        ON_ORDERS,
        PENDING
    }
}

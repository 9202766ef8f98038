/*
 * Defines every intent the wallet spot details overview screen can emit, as a sealed hierarchy
 * implementing MviIntent so a `when` over it can be exhaustive. Parameterless user actions are
 * singleton objects. Actions or data updates that carry a payload are data classes wrapping a
 * domain model or a value.
 */
package com.obvator.poloniex.main.wallet.spot.details.overview

import com.velrivex.mvi.MviIntent
import com.velrivex.poloniex.domain.model.CompleteBalance
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.DepositWithdrawal
import com.velrivex.poloniex.domain.model.RemoteConfig

sealed class WalletSpotDetailsOverviewEvent : MviIntent {
    object ViewAllClickEvent : WalletSpotDetailsOverviewEvent()
    object RefreshEvent : WalletSpotDetailsOverviewEvent()
    /**
     * Both fields default to null, so the event can be sent without naming a market or an index.
     */
    data class ViewMarketClickEvent(val market: String? = null, val currentMarketIndex: Int? = null) : WalletSpotDetailsOverviewEvent()
    data class CompleteBalanceChangedEvent(val completeBalance: CompleteBalance) : WalletSpotDetailsOverviewEvent()
    data class CurrencyEvent(val currency: Currency) : WalletSpotDetailsOverviewEvent()
    data class MarketItemClick(val currencyPair: CurrencyPair) : WalletSpotDetailsOverviewEvent()
    data class CustomerChangedEvent(val customer: Customer) : WalletSpotDetailsOverviewEvent()
    data class RemoteConfigChanged(val remoteConfig: RemoteConfig) : WalletSpotDetailsOverviewEvent()
    data class DepositWithdrawalsEvent(val depositWithdrawals: List<DepositWithdrawal>) : WalletSpotDetailsOverviewEvent()
    /**
     * The tooltip tapped is identified by the nested enum rather than by a separate event class
     * per tooltip.
     */
    data class ToolTipClick(val type: ToolTipType) : WalletSpotDetailsOverviewEvent()

    enum class ToolTipType {
        AVAILABLE, ON_ORDERS, PENDING
    }
}

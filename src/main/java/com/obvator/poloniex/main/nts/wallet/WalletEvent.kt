/*
 * Lists the inputs the wallet reducer can receive, as a sealed hierarchy of UiEvent types, so a
 * when over them can cover every case. Most carry a new value for one piece of wallet data, such
 * as balances per account kind, tickers, rates, customer, currency, session, exchanges or the
 * futures maintenance flag. The Refresh types mark a reload request and its progress, failure or
 * success.
 */
package com.obvator.poloniex.main.nts.wallet

import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.Single

sealed class WalletEvent : UiEvent {
    data class AmountVisibilityChanged(val visible: Boolean) : WalletEvent()

    data class ChangeShowAmount(val visible: Boolean) : WalletEvent()
    data class TabSelected(val position: Int) : WalletEvent()

    data class TickersChangedEvent(val tickers: Tickers) : WalletEvent()

    data class GridBalancesChangedEvent(val balances: AllGridAccountBalances) : WalletEvent()

    data class EarnBalancesChangedEvent(val balances: AllEarnAccountBalances) : WalletEvent()

    /**
     * Holds the Single itself, so the rates arrive only when a handler subscribes, and equality
     * compares the Single object rather than the rates.
     */
    data class ConversionRateChangedEvent(val rates: Single<CurrencyPriceMapper>) : WalletEvent()

    data class RalvoVoIdentityChangedEvent(val identity: Int) : WalletEvent()

    data class SpotBalancesChangedEvent(val balances: AllSpotAccountBalances) : WalletEvent()

    data class FutureBalancesChangedEvent(val balances: AllFuturesAccountBalances) : WalletEvent()

    data class CompleteBalancesChangedEvent(val completeBalances: CompleteBalances) : WalletEvent()

    data class RalvoVoTotalBalancesChangedEvent(val assets: Map<String, AssetInfo>) : WalletEvent()

    data class CustomerChanged(val customer: Customer) : WalletEvent()

    data class CurrencyChanged(val currency: Currency) : WalletEvent()

    data class SessionChanged(val session: Session) : WalletEvent()

    data class EarnProductEvent(val product: EarnProduct) : WalletEvent()

    data class ExchangeChangedEvent(val exchanges : Set<String>): WalletEvent()

    data class FuturesMaintenanceChanged(val inMaintenanceMode: Boolean) : WalletEvent()

    /**
     * These are plain classes, so two instances are never equal and a distinctUntilChanged would
     * let each one through.
     */
    class RefreshData : WalletEvent()

    class RefreshInProgress : WalletEvent()

    data class RefreshError(val status: Int, val message: String?) : WalletEvent()

    class RefreshSuccess : WalletEvent()
}

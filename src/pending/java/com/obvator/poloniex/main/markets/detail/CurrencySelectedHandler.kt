/*
 * Acts as a callback for a chosen Currency: it builds a deposit coin list transaction from the
 * currency's code, tags it with the market-detail navigation event, and hands it to the owning
 * controller's router.
 */
package com.obvator.poloniex.main.markets.detail

import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Currency
import com.obvator.poloniex.main.deposit.DepositCoinListControllerFactory

internal class CurrencySelectedHandler(private val controller: MarketDetailController) : (Currency) -> Unit {

    override fun invoke(currency: Currency) {
        val transaction = DepositCoinListControllerFactory.create(currency.code, Event.Navigation.DepositDetailsModule.MarketDetail)
        controller.router.U(transaction)
    }

}

/*
 * UI events for the home listing screen. Only MarketBeanClicked carries data; the others hold
 * Unit, so they only signal that something changed or was clicked.
 */
package com.obvator.poloniex.main.newhome

import com.velrivex.mvi.UiEvent
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

sealed class HomeListingEvent : UiEvent {

    data class CurrenciesChanged(
        val currencies: Unit
    ) : HomeListingEvent()

    data class NewAssetsChanged(
        val newAssets: Unit
    ) : HomeListingEvent()

    data class MarketBeanClicked(
        val bean: MarketBean
    ) : HomeListingEvent()

    data class CurrencyPairClicked(
        val currencyPair: Unit
    ) : HomeListingEvent()

    data class TickerChanged(
        val ticker: Unit
    ) : HomeListingEvent()
}

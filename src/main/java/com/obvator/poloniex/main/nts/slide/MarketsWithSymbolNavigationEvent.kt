package com.obvator.poloniex.main.nts.slide

/**
 * Navigation events of the slide-out markets panel.
 */
sealed class MarketsWithSymbolNavigationEvent {

    /**
     * A market was picked; its symbol and trading type go to the page that opened the panel.
     */
    data class ItemSelected(val symbol: SelectedSymbol) : MarketsWithSymbolNavigationEvent()

    data class SelectedSymbol(val symbol: String, val tradingType: String)
}

package com.obvator.poloniex.main.nts.wallet2.overview

/**
 * What the wallet overview's portfolio card reports to its page.
 */
interface PortfolioViewListener {
    fun onOpened()
    fun onClosed()
    fun onRecharge()
    fun onBuyCrypto()
    fun onCurrencyChange(currency: String?)
}

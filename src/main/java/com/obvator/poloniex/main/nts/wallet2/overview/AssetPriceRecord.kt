package com.obvator.poloniex.main.nts.wallet2.overview

/**
 * Deposit and withdraw prices of the fiat currencies the currency picker offers.
 */
data class AssetPriceRecord(
    val deposit: CurrencyPrices?,
    val withdraw: CurrencyPrices?,
) {
    data class CurrencyPrices(
        val CNY: String? = null,
        val EUR: String? = null,
        val GBP: String? = null,
        val JPY: String? = null,
        val KRW: String? = null,
        val USD: String? = null,
        val INR: String? = null,
    )
}

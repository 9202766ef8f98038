package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

/**
 * The complete balances as the server sends them: totals per currency, and per account the
 * balances, the amounts on orders and the BTC rates, each keyed by currency.
 */
data class CompleteBalancesResponseEntity(
    val totals: TotalsEntity,
    val balances: AccountAmountsEntity,
    val onOrders: AccountAmountsEntity,
    val btcValues: AccountAmountsEntity
) {
    data class TotalsEntity(
        val balances: Map<String, BigDecimal>,
        val onOrders: Map<String, BigDecimal>,
        val btcValues: Map<String, BigDecimal>,
        val futures: Map<String, FuturesBalanceEntity>?
    )

    /**
     * An account missing from the response is null.
     */
    data class AccountAmountsEntity(
        val exchange: Map<String, BigDecimal>?,
        val margin: Map<String, BigDecimal>?,
        val lending: Map<String, BigDecimal>?,
        val futures: Map<String, BigDecimal>?
    )
}

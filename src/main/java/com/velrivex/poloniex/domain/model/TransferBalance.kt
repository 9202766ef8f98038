package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * What one currency holds in each account it can be moved between.
 */
data class TransferBalance(
    val currencyTicker: String,
    val exchange: BigDecimal,
    val margin: BigDecimal,
    val lending: BigDecimal,
    val futures: BigDecimal
)

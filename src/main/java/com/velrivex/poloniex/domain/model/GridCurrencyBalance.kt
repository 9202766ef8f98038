/*
 * Holds a currency's transferable amount and its maximum, both nullable.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class GridCurrencyBalance(
    val currency: String,
    val transferable: BigDecimal?,
    val maxTransferable: BigDecimal?
)

/*
 * Holds one BigDecimal balance per account kind, and each of them may be null.
 */
package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

data class TransferBalanceEntity(
        val exchange: BigDecimal?,
        val margin: BigDecimal?,
        val lending: BigDecimal?,
        val futures: BigDecimal?
)

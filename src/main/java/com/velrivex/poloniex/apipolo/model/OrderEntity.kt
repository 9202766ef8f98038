/*
 * Holds one order: its TradeType, a BigDecimal rate, amount and total, and a margin flag.
 */
package com.velrivex.poloniex.apipolo.model

import com.velrivex.poloniex.domain.model.TradeType
import java.math.BigDecimal
import java.util.Date

/**
 * Only stop may be null.
 */
data class OrderEntity(
    val orderID: String,
    val type: TradeType,
    val stop : BigDecimal?,
    val rate : BigDecimal,
    val amount: BigDecimal,
    val total: BigDecimal,
    val date: Date,
    val margin: Boolean
)

/*
 * Carries one trade as an immutable value, reusing the domain model's trade type and category.
 */
package com.velrivex.poloniex.apipolo.model

import com.velrivex.poloniex.domain.model.TradeCategory
import com.velrivex.poloniex.domain.model.TradeType
import java.math.BigDecimal
import java.util.Date

/**
 * Only feeDisplay and category may be null.
 */
data class TradeEntity(
        val globalTradeID: String, val tradeID: String, val date: Date,
        val rate: BigDecimal, val amount: BigDecimal, val total: BigDecimal,
        val feeDisplay: String?, val orderNumber: String,
        val type: TradeType, val category: TradeCategory?
)

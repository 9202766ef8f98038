package com.velrivex.poloniex.cache.trade

import androidx.room.Entity
import com.velrivex.poloniex.domain.model.TradeCategory
import com.velrivex.poloniex.domain.model.TradeType
import java.math.BigDecimal
import java.util.Date

/**
 * Amounts are BigDecimal to keep exact decimals; Room needs type converters for BigDecimal and
 * Date.
 */
@Entity(tableName = "trade")
data class TradeEntity constructor(
        val currencyPair: String,
        val tradeNumber: String,
        val type: TradeType,
        val rate: BigDecimal,
        val amount: BigDecimal,
        val total: BigDecimal,
        val date: Date,
        val category: TradeCategory,
        val fee: String

)

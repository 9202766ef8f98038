/*
 * Room row type for the "trade" table.
 */
package com.velrivex.poloniex.cache.trade

import androidx.room.Entity
import com.velrivex.poloniex.domain.model.TradeCategory
import com.velrivex.poloniex.domain.model.TradeType
import java.math.BigDecimal
import java.util.Date

@Entity(tableName = "trade")
data class TradeEntity constructor(
        @JvmField val currencyPair: String,
        @JvmField val tradeNumber: String,
        @JvmField val type: TradeType,
        @JvmField val rate: BigDecimal,
        @JvmField val amount: BigDecimal,
        @JvmField val total: BigDecimal,
        @JvmField val date: Date,
        @JvmField val category: TradeCategory,
        @JvmField val fee: String

)

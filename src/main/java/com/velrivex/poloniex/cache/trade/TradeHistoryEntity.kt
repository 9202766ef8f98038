/*
 * Room row type for the "trade_history" table, which CacheTradeStore.clearCache empties.
 */
package com.velrivex.poloniex.cache.trade

import androidx.room.Entity
import com.velrivex.poloniex.domain.model.TradeCategory
import com.velrivex.poloniex.domain.model.TradeType
import java.math.BigDecimal
import java.util.Date

@Entity(tableName = "trade_history")
data class TradeHistoryEntity constructor(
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

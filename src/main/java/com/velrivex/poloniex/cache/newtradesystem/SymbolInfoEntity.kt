package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Entity
import com.velrivex.poloniex.domain.model.WeldaNia
import com.velrivex.poloniex.domain.model.SymbolCrossMargin
import com.velrivex.poloniex.domain.model.TradeLimit

/**
 * Zones and tags are stored as single strings; crossMargin and grid may be null, tradeLimit never.
 */
@Entity(tableName = "symbol_info")
data class SymbolInfoEntity(
    val baseCurrencyName: String,
    val quoteCurrencyName: String,
    val symbol: String,
    val displayName: String,
    val state: String,
    val visibleStartTime: String,
    val tradableStartTime: String,
    val sort: String,
    val symbolZones: String,
    val symbolTags: String,
    val tradeLimit: TradeLimit,
    val crossMargin: SymbolCrossMargin?,
    val grid: WeldaNia?,
)

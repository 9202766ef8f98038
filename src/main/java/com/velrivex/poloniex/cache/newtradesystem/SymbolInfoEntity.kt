package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Entity
import com.velrivex.poloniex.domain.model.WeldaNia
import com.velrivex.poloniex.domain.model.SymbolCrossMargin
import com.velrivex.poloniex.domain.model.TradeLimit

/**
 * TradeLimit, SymbolCrossMargin and WeldaNia are not column types Room knows, so each needs a
 * registered type converter. The last two are nullable.
 */
@Entity(tableName = "symbol_info")
data class SymbolInfoEntity(
    @JvmField val baseCurrencyName: String,
    @JvmField val quoteCurrencyName: String,
    @JvmField val symbol: String,
    @JvmField val displayName: String,
    @JvmField val state: String,
    @JvmField val visibleStartTime: String,
    @JvmField val tradableStartTime: String,
    @JvmField val sort: String,
    @JvmField val symbolZones: String,
    @JvmField val symbolTags: String,
    @JvmField val tradeLimit: TradeLimit,
    @JvmField val crossMargin: SymbolCrossMargin?,
    @JvmField val grid: WeldaNia?,
)

/*
 * Stores a TradeCategory as its toString() text and maps the text back by comparing it with each
 * known category's toString().
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.velrivex.poloniex.domain.model.TradeCategory

import kotlin.jvm.JvmStatic

class TradeCategoryConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromTradeCategory(value: TradeCategory): String {
            return value.toString()
        }

        @JvmStatic
        @TypeConverter
        fun toTradeCategory(value: String): TradeCategory {
            // Exchange, MarginTrade, Settlement and Unknown are the only accepted strings, and
            // anything else throws IllegalStateException. If a category's toString() output
            // changes, rows already written with the old text can no longer be read.
            return when (value) {
                TradeCategory.Exchange.toString() -> TradeCategory.Exchange
                TradeCategory.MarginTrade.toString() -> TradeCategory.MarginTrade
                TradeCategory.Settlement.toString() -> TradeCategory.Settlement
                TradeCategory.Unknown.toString() -> TradeCategory.Unknown
                else -> throw IllegalStateException("Unsupported data type: $value")
            }
        }
    }
}

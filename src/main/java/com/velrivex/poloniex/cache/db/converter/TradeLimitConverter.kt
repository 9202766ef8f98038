/*
 * Stores a TradeLimit as JSON text through Gson and parses it back into a TradeLimit, building a
 * fresh Gson on every call. Neither direction accepts null.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.velrivex.poloniex.domain.model.TradeLimit
import com.google.gson.Gson

import kotlin.jvm.JvmStatic

class TradeLimitConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromTradeLimit(value: TradeLimit): String {
            return Gson().toJson(value);
        }

        @JvmStatic
        @TypeConverter
        fun toDTradeLimit(value: String): TradeLimit {
            return Gson().fromJson(value, TradeLimit::class.java);
        }
    }
}

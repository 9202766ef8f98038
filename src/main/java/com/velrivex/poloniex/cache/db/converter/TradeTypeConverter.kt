/*
 * Stores a TradeType as the string from its key() and rebuilds it through
 * TradeType.Companion.valueOf. For stored rows to read back, valueOf must accept exactly what
 * key() produces.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.velrivex.poloniex.domain.model.TradeType

import kotlin.jvm.JvmStatic

class TradeTypeConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromTradeType(value: TradeType): String {
            return value.key()
        }

        @JvmStatic
        @TypeConverter
        fun toTradeType(value: String): TradeType {
            return TradeType.Companion.valueOf(value)
        }
    }
}

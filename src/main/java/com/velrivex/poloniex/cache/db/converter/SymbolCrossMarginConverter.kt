/*
 * Stores SymbolCrossMargin as a JSON string through Gson and parses it back. These are instance
 * methods sharing one Gson, so Room has to construct this class to call them.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.velrivex.poloniex.domain.model.SymbolCrossMargin
import com.google.gson.Gson

class SymbolCrossMarginConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromSymbolCrossMargin(value: SymbolCrossMargin?): String? {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toSymbolCrossMargin(value: String?): SymbolCrossMargin? {
        return gson.fromJson(value, SymbolCrossMargin::class.java)
    }
}

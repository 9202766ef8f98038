/*
 * Stores a WeldaNia value as a JSON string through Gson and parses it back, using one Gson held by
 * each converter instance.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.velrivex.poloniex.domain.model.WeldaNia
import com.google.gson.Gson

class WeldaNiaConfigConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromWeldaNia(value: WeldaNia?): String? {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toWeldaNia(value: String?): WeldaNia? {
        return gson.fromJson(value, WeldaNia::class.java)
    }
}

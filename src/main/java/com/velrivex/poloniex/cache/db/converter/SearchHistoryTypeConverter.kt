/*
 * Lets Room store SearchHistory.Type as its string value and map that string back to the enum.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.velrivex.poloniex.domain.search.history.SearchHistory

import kotlin.jvm.JvmStatic

class SearchHistoryTypeConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromSearchHistoryType(type: SearchHistory.Type): String {
            return type.value
        }

        @JvmStatic
        @TypeConverter
        fun toSearchHistoryType(value: String): SearchHistory.Type {
            // Only the SPOT and FUTURES values are matched. Any other stored string throws
            // IllegalStateException from error() when the row is read.
            return when (value) {
                SearchHistory.Type.SPOT.value -> SearchHistory.Type.SPOT
                SearchHistory.Type.FUTURES.value -> SearchHistory.Type.FUTURES
                else -> error("Unknown search history type: $value")
            }
        }
    }
}

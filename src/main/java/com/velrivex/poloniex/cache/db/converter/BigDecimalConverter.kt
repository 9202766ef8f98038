/*
 * Stores BigDecimal columns as text so no precision is lost, and passes null through in both
 * directions.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import java.math.BigDecimal

import kotlin.jvm.JvmStatic

class BigDecimalConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromBigDecimal(value: BigDecimal?): String? {
            return value?.toString()
        }

        @JvmStatic
        @TypeConverter
        fun toBigDecimal(value: String?): BigDecimal? {
            // BigDecimal(String) throws NumberFormatException if the stored text is not a valid
            // decimal.
            return value?.let { BigDecimal(it) }
        }
    }
}

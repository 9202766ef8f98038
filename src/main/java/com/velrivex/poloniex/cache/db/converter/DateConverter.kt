/*
 * Stores a Date as its epoch milliseconds in a Long and rebuilds the Date from that number;
 * neither direction accepts null.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import java.util.Date

import kotlin.jvm.JvmStatic

class DateConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromDate(value: Date): Long {
            return value.time
        }

        @JvmStatic
        @TypeConverter
        fun toDate(value: Long): Date {
            return Date(value)
        }
    }
}

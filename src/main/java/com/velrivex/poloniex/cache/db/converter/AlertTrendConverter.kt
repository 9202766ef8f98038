/*
 * Lets Room store Alert.Trend as its string value and turn that string back into the enum.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.velrivex.poloniex.domain.model.Alert

import kotlin.jvm.JvmStatic

class AlertTrendConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromAlertTrend(trend: Alert.Trend): String {
            return trend.value
        }

        @JvmStatic
        @TypeConverter
        fun toAlertTrend(value: String): Alert.Trend {
            // Only the UP, DOWN and NONE values are recognised. Any other stored string throws
            // IllegalStateException from error(), so reading such a row fails instead of falling
            // back to a default.
            return when (value) {
                Alert.Trend.UP.value -> Alert.Trend.UP
                Alert.Trend.DOWN.value -> Alert.Trend.DOWN
                Alert.Trend.NONE.value -> Alert.Trend.NONE
                else -> error("Unknown alert trend type: $value")
            }
        }
    }
}

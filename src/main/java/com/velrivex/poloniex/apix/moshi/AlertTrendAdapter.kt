/*
 * Moshi adapter that reads an Alert trend by matching the JSON string against each Trend's value,
 * and writes a Trend as its toString result.
 */
package com.velrivex.poloniex.apix.moshi

import com.velrivex.poloniex.domain.model.Alert.Trend
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AlertTrendAdapter {
    @FromJson
    fun fromJson(value: String): Trend {
        // A string that matches no Trend value falls through to error, which throws
        // IllegalStateException.
        return when (value) {
            Trend.UP.value -> Trend.UP
            Trend.DOWN.value -> Trend.DOWN
            Trend.NONE.value -> Trend.NONE
            else -> error("Unknown alert trend type: $value")
        }
    }

    @ToJson
    fun toJson(value: Trend): String {
        return value.toString()
    }
}

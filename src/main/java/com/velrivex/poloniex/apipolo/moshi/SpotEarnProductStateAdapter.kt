/*
 * Turns the string codes read from JSON into SpotEarnProductState values for Moshi.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductState
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class SpotEarnProductStateAdapter {
    @ToJson
    fun toJson(ignored: SpotEarnProductState): String {
        return ""
    }

    @FromJson
    fun fromJson(json: String): SpotEarnProductState  = when(json) {
        "1" -> {
            SpotEarnProductState.NOT_START
        }
        "2" -> {
            SpotEarnProductState.SOLDING
        }
        "3" -> {
            SpotEarnProductState.SOLD_OUT
        }
        "4" -> {
            SpotEarnProductState.END
        }
        else -> SpotEarnProductState.SOLDING
    }
}

/*
 * Reads JSON integers as Booleans and writes Booleans as text through toString.
 */
package com.velrivex.poloniex.apix.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BooleanIntAdapter {
    @FromJson
    fun fromJson(value: Int?): Boolean? {
        if (value == null) return null
        // Only 1 counts as true, so 0, 2 or -1 all give false.
        return value == 1
    }

    @ToJson
    fun toJson(value: Boolean?): String {
        return value.toString()
    }
}

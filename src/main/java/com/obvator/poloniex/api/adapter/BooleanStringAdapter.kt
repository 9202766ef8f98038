/*
 * Moshi adapter turning JSON strings into booleans and writing booleans back as strings.
 */
package com.obvator.poloniex.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BooleanStringAdapter {
    /**
     * Only "1" or "true" read as true; any other string, such as "0", reads as false.
     */
    @FromJson
    fun fromJson(value: String): Boolean = value == "1" || value == "true"

    @ToJson
    fun toJson(value: Boolean): String = value.toString()
}

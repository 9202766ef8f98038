/*
 * Moshi adapter that reads decimal amounts sent as JSON strings into BigDecimal and writes them
 * back as text.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {

    @FromJson fun fromJson(value: String): BigDecimal {
        // A string that is not a valid decimal makes the constructor throw NumberFormatException.
        return BigDecimal(value)
    }

    @ToJson fun toJson(value: BigDecimal): String {
        return value.toString()
    }
}

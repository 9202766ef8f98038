/*
 * Holds the marginPositions JSON object, read by Moshi, as an untyped string-keyed map.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class MarginPositionsEntity(
    @Json(name = "marginPositions")
    val marginPositions: Map<String, Any>
)

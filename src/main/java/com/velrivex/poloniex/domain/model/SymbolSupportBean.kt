/*
 * Holds per-symbol support flags parsed from JSON by Moshi.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and absent JSON fields take the defaults 0 or false.
 */
@JsonClass(generateAdapter = true)
data class SymbolSupportBean(
    @Json(name = "bizType")
    val bizType: Int = 0,
    @Json(name = "copyTrade")
    val copyTrade: Boolean = false,
    @Json(name = "earn")
    val earn: Boolean = false,
    @Json(name = "grid")
    val grid: Boolean = false,
    @Json(name = "margin")
    val margin: Boolean = false
)

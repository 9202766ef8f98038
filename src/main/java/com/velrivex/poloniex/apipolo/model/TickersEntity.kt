/*
 * Moshi model that holds tickers as a map of keys to untyped values.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class TickersEntity(

    @Json(name = "tickers")
    val tickers: Map<String, Any>,
)

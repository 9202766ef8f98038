/*
 * Moshi model of a ticker icon, in which url is required while alt and urlDark are optional.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class TickerIconEntity(

    @Json(name = "alt")
    val alt: String?,

    @Json(name = "url")
    val url: String,

    @Json(name = "urlDark")
    val urlDark: String?
)

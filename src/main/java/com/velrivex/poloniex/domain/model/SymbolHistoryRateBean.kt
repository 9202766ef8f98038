/*
 * Holds six period rates as strings plus a show flag, parsed by a Moshi-generated adapter.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys get the defaults (empty rates, isShow false); an explicit JSON null rate stays
 * null.
 */
@JsonClass(generateAdapter = true)
data class SymbolHistoryRateBean(
    @Json(name = "rate1day")
    val rate1day: String? = "",
    @Json(name = "rate7day")
    val rate7day: String? = "",
    @Json(name = "rate30day")
    val rate30day: String? = "",
    @Json(name = "rate90day")
    val rate90day: String? = "",
    @Json(name = "rate180day")
    val rate180day: String? = "",
    @Json(name = "rate1year")
    val rate1year: String? = "",
    @Json(name = "isShow")
    val isShow: Boolean = false,
)

/*
 * Holds the JSON body AlertsApi sends when creating or editing an alert: pair id, rate and trend.
 */
package com.velrivex.poloniex.apix.alerts

import com.squareup.moshi.Json
import java.math.BigDecimal

internal data class AlertRequest(
    @Json(name = "currencyPairId")
    val currencyPairId: Int,

    @Json(name = "rate")
    val rate: BigDecimal,

    @Json(name = "trend")
    val trend: String
)

/*
 * Maps one open offer from JSON, with each field bound by an explicit Moshi name.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json
import java.math.BigDecimal
import java.util.Date

/**
 * autoRenew keeps the raw integer value rather than a Boolean, and date needs a Date adapter
 * registered with Moshi.
 */
data class OpenOfferEntity(
    @Json(name = "id")
    val id: Long,
    @Json(name = "rate")
    val rate: BigDecimal,
    @Json(name = "amount")
    val amount: BigDecimal,
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "autoRenew")
    val autoRenew: Int,
    @Json(name = "date")
    val date: Date
)

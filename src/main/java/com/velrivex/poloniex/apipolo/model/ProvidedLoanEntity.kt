/*
 * Describes one provided loan as Moshi decodes it, with each field read from the JSON key of the
 * same name.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json
import java.math.BigDecimal
import java.util.Date

/**
 * Rate, amount and fees are BigDecimal so decimal values stay exact; autoRenew is kept as a plain
 * Int.
 */
data class ProvidedLoanEntity(
        @Json(name = "id")
        val id: Long,
        @Json(name = "currency")
        val currency: String,
        @Json(name = "rate")
        val rate: BigDecimal,
        @Json(name = "amount")
        val amount: BigDecimal,
        @Json(name = "duration")
        val duration: Int,
        @Json(name = "autoRenew")
        val autoRenew: Int,
        @Json(name = "date")
        val date: Date,
        @Json(name = "fees")
        val fees: BigDecimal
)

/*
 * Maps one used-loan JSON object field by field through its @Json names, keeping rate, amount and
 * fees as BigDecimal and the date as Date.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json
import java.math.BigDecimal
import java.util.Date

data class UsedLoanEntity(
    @Json(name = "id") val id: Long,
    @Json(name = "currency") val currency: String,
    @Json(name = "rate") val rate: BigDecimal,
    @Json(name = "amount") val amount: BigDecimal,
    @Json(name = "duration") val duration: Int,
    @Json(name = "date") val date: Date,
    @Json(name = "fees") val fees: BigDecimal
)

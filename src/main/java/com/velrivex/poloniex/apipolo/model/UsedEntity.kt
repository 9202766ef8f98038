/*
 * Wraps the list that Moshi reads from the JSON key "used".
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class UsedEntity(
    @Json(name = "used") val used: List<UsedLoanEntity>
)

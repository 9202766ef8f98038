/*
 * Wraps the loan list that Moshi reads from the JSON key "provided".
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class ProvidedEntity(
        @Json(name = "provided")
        val provided: List<ProvidedLoanEntity>
)

/*
 * Holds active loans and open offers, each mapped by string key to untyped lists.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class LendingEntity(
    @field:Json(name = "activeLoans") val activeLoans: Map<String, List<Any>>,
    @field:Json(name = "openOffers") val openOffers: Map<String, List<Any>>
)

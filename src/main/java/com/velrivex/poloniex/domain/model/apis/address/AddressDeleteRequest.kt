/*
 * Wraps the address ids to delete as a JSON list under "ids".
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.squareup.moshi.Json

data class AddressDeleteRequest(
    @field:Json(name = "ids")
    val ids: List<Int>,
)

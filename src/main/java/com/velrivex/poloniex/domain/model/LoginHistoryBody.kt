/*
 * Paging request for login history: direction and from default to null, and limit defaults to 10.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class LoginHistoryBody(
    @field:Json(name = "direction")
    val direction: String? = null,
    @field:Json(name = "from")
    val from: String? = null,
    @field:Json(name = "limit")
    val limit: Int = 10
)

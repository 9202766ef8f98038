/*
 * Challenge request body whose token property is sent under the JSON key authToken. Both token and
 * bizType default to null.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class GetChallengeRequest(
    @Json(name = "type") val type: Int,
    @Json(name = "authToken") val token: String? = null,
    @Json(name = "bizType") val bizType: Int? = null
)

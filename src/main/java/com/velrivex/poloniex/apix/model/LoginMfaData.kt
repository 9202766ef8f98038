/*
 * Payload of the MFA login reply; every field is nullable, and @Json fixes each JSON key.
 */
package com.velrivex.poloniex.apix.model

import com.velrivex.poloniex.domain.model.AccountSaved
import com.squareup.moshi.Json

data class LoginMfaData(
    @field:Json(name = "ucToken") val ucToken: String?,
    @field:Json(name = "deviceBindPassKey") val deviceBindPassKey: Boolean?,
    @field:Json(name = "userInfo") val userInfo: AccountSaved?
)

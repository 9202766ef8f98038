/*
 * Same code and message envelope as the MFA reply, but data holds nullable SecurityItemData
 * instead.
 */
package com.velrivex.poloniex.apix.model

import com.velrivex.poloniex.domain.model.SecurityItemData
import com.squareup.moshi.Json

data class LoginResponseEntity(
    @field:Json(name = "code") val code: Int,
    @field:Json(name = "message") val message: String,
    @field:Json(name = "data") val data: SecurityItemData?
)

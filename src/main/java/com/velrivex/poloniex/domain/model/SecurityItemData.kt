/*
 * Moshi maps JSON fields to tokens, contact details, mfas, a passkey flag and saved account info;
 * ucToken and phone remain writable after parsing.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json
import java.io.Serializable

data class SecurityItemData(
    @Json(name = "ucToken") var ucToken: String?,
    @Json(name = "token") val token: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "phone") var phone: String?,
    @Json(name = "mfas") val mfas: SecurityItems?,
    @Json(name = "deviceBindPassKey") val deviceBindPassKey: Boolean?,
    @Json(name = "userInfo") val userInfo: AccountSaved?
) : Serializable {

    /**
     * Returns deviceBindPassKey unchanged, including null, under a differently capitalized name.
     */
    val deviceBindPasskey: Boolean?
        get() = deviceBindPassKey
}

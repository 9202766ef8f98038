/*
 * Builds the MFA request body for the API from a repository item, carrying the email, SMS and
 * Google codes plus an auth token.
 */
package com.velrivex.poloniex.domain.model.apis.mfas

import com.velrivex.poloniex.domain.model.repository.mfas.MfaItems
import com.squareup.moshi.Json

data class MfaRequests(
    @field:Json(name = "emailCode") val emailCode: String? = "",
    @field:Json(name = "smsCode") val smsCode: String? = "",
    @field:Json(name = "googleCode") val googleCode: String? = "",
    @field:Json(name = "authToken") val authToken: String? = "",
) {
    companion object {
        fun fromItem(item: MfaItems): MfaRequests {
            // Each null on the item becomes an empty string here, so a request built by fromItem
            // never holds a null code or token.
            return MfaRequests(
                emailCode = item.emailCode ?: "",
                smsCode = item.smsCode ?: "",
                googleCode = item.googleCode ?: "",
                authToken = item.authToken ?: "",
            )
        }
    }
}

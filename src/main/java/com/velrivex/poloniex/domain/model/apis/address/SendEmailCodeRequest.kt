/*
 * Moshi request body asking for an email code for a use type.
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.squareup.moshi.Json

data class SendEmailCodeRequest(
    @Json(name = "useType") val useType: Int) {
    companion object {
        const val USE_TYPE_EMAIL = 4
    }
}

/*
 * Moshi request body that sets a remark on the passkey with this id.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class PasskeyUpdateRequest(
    @Json(name = "passKeyId") val passKeyId: String,
    @Json(name = "remark") val remark: String,
)

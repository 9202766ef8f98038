/*
 * Request body for confirming a login with a token, session ID, QR code and device context; Moshi
 * writes deviceContextItem under the JSON key "deviceContext".
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class LoginConfirmRequest(
    @field:Json(name = "token")
    val token: String,
    @field:Json(name = "sessionID")
    val sessionID: String,
    @field:Json(name = "qrCode")
    val qrCode: String,
    @field:Json(name = "deviceContext")
    val deviceContextItem: DeviceContextItem,
)

/*
 * Holds a QR code string together with its secret, both required and not nullable.
 */
package com.velrivex.poloniex.domain.model

data class GoogleAuth(
    val qrCode: String,
    val secret: String
)

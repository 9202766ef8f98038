/*
 * Request body holding QR-code fields as string keys and values.
 */
package com.velrivex.poloniex.apix.scanlogin

data class QrcodeRequestBody(
    val qrCode: Map<String, String>
)

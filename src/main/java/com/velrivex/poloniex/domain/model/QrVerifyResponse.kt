/*
 * Envelope for a QR verification reply: status code, message and optional QrVerifyData payload.
 */
package com.velrivex.poloniex.domain.model

data class QrVerifyResponse  (
    val code : Int,
    val message : String,
    val data : QrVerifyData?
)

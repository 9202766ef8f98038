/*
 * Holds the payload of a QR verification reply; Moshi fills each nullable field from the JSON key
 * named in its annotation.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java object serialization.
 */
data class QrVerifyData (
    @field:Json(name = "token")
    val token : String?,
    @field:Json(name = "ipAddress")
    val ipAddress : String?,
    @field:Json(name = "ipCountry")
    val ipCountry : String?,
    @field:Json(name = "deviceInfo")
    val deviceInfo : String?
) : Serializable

/*
 * Groups a session's identifying values, most of them under header-style names that Gson uses as
 * JSON keys when serializing or parsing.
 */
package com.velrivex.poloniex.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Only sessionId and fingerprint must be supplied at construction; every other field defaults to
 * an empty string, and all are var so they can be set afterwards.
 */
data class ParamAuthBean(
    var sessionId: String,
    var fingerprint: String,
    @SerializedName("POLO-FINGERPRINT")
    var polofingerprint: String = "",
    @SerializedName("x-app-source")
    var xappsource: String = "",
    @SerializedName("x-app-version")
    var xappversion: String = "",
    @SerializedName("x-app-id")
    var xappid: String = "",
    @SerializedName("x-requested-with")
    var xrequestedwith: String = "",
    @SerializedName("x-device-id")
    var xdeviceid: String = "",
    @SerializedName("x-group")
    var xgroup: String = "",
    var referer: String = "",
    @SerializedName("User-Agent")
    var userAgent: String = "",
    var cookie: String = "",
    @SerializedName("Accept-Language")
    var acceptLanguage: String = "",
    var vToken: String = ""
)

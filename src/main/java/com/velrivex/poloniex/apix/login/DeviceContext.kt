/*
 * JSON model of four device-context strings, each serialized under the same name as its property.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class DeviceContext(
    @Json(name = "p0") val p0: String,
    @Json(name = "cHash") val cHash: String,
    @Json(name = "k0") val k0: String,
    @Json(name = "vToken") val vToken: String,
)

/*
 * Request body naming a login. countryCode defaults to null, while captchaParam is nullable but
 * must be passed explicitly.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class FlowTypeRequest(
    @Json(name = "loginName") val loginName: String,
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "captchaParam") val captchaParam: CaptchaParam?
)

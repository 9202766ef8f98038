/*
 * JSON model for a captcha answer: an integer type plus string key-value params.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class CaptchaParam(
    @field:Json(name = "type") val type: Int,
    @field:Json(name = "params") val params: Map<String, String>,
)

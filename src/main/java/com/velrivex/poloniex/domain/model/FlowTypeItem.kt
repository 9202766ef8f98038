/*
 * Pairs a login name with an optional country code and optional captcha parameters.
 */
package com.velrivex.poloniex.domain.model

data class FlowTypeItem(
    val loginName: String,
    val countryCode: String?,
    val captchaParamItem: CaptchaParamItem?,
)

/*
 * Requires password and token, while email, phone, countryCode, state and captchaParamItem are
 * each nullable, so any of them may be passed as null.
 */
package com.velrivex.poloniex.domain.model.thirdparty

import com.velrivex.poloniex.domain.model.CaptchaParamItem

data class ThirdBindPublicBody(
    val email: String?,
    val phone: String?,
    val countryCode: String?,
    val password: String,
    val token: String,
    val state: String?,
    val captchaParamItem: CaptchaParamItem?
)

/*
 * Builds a ThirdBindPublic request from account credentials, a token, state and captcha data, and
 * returns the repository's Flow of Result unchanged.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublicBody
import kotlinx.coroutines.flow.Flow

/**
 * Arguments pass positionally into ThirdBindPublicBody, so its constructor must keep this same
 * order.
 */
suspend fun SecurityCenterManager.thirdBindPublic(
    email: String,
    phone: String,
    countryCode: String,
    password: String,
    token: String,
    state: String,
    captchaParamItem: CaptchaParamItem
): Flow<Result<ThirdBindPublic>> = repository.bindThirdPartyPublic(
    ThirdBindPublicBody(
        email,
        phone,
        countryCode,
        password,
        token,
        state,
        captchaParamItem,
    )
)

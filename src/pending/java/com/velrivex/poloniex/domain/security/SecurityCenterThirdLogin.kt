/*
 * Wraps a third-party token and device context in a ThirdLoginBody and returns the repository's
 * login Flow of Result unchanged.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLoginBody
import kotlinx.coroutines.flow.Flow

/**
 * Both values go positionally, token first.
 */
suspend fun SecurityCenterManager.thirdLogin(
    thirdToken: String,
    deviceContextItem: DeviceContextItem
): Flow<Result<ThirdLogin>> = repository.loginThirdParty(
    ThirdLoginBody(
        thirdToken,
        deviceContextItem,
    )
)

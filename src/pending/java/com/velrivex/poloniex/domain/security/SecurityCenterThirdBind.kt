/*
 * Sends a third-party bind request through the repository, returning its Flow of Result<Boolean>
 * unmapped.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindBody
import kotlinx.coroutines.flow.Flow

/**
 * ThirdBindBody receives code before clientId, unlike this parameter list.
 */
suspend fun SecurityCenterManager.thirdBind(
    thirdType: Int,
    clientId: String,
    code: String,
    state: String,
    authToken: String
): Flow<Result<Boolean>> = repository.bindThirdParty(
    ThirdBindBody(
        thirdType,
        code,
        clientId,
        state,
        authToken,
    )
)

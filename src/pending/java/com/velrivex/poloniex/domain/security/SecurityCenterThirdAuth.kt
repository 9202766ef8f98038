/*
 * Wraps a third-party authorization request in a ThirdAuthBody and returns the repository's Flow
 * of Result as is.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuthBody
import kotlinx.coroutines.flow.Flow

/**
 * Arguments go to ThirdAuthBody positionally, in this order.
 */
suspend fun SecurityCenterManager.thirdAuth(
    thirdType: Int,
    clientId: String,
    code: String,
    state: String
): Flow<Result<ThirdAuth>> = repository.authThirdParty(
    ThirdAuthBody(
        thirdType,
        clientId,
        code,
        state
    )
)

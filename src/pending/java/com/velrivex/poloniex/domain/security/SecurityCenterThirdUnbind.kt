/*
 * Sends an unbind request for one thirdType through the repository and returns its Flow of
 * Result<Boolean> as is.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdUnbindBody
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.thirdUnbind(
    thirdType: Int
): Flow<Result<Boolean>> = repository.unbindThirdParty(
    ThirdUnbindBody(
        thirdType,
    )
)

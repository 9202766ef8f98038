/*
 * Requests a verification code for a GA login business type, deriving the open flag.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.enableGALoginFlow(bizType: BizType, authToken: String?): Flow<Result<String>> {
    // Only GA_LOGIN_OPEN makes open true, and every other bizType sends false.
    val open = bizType == BizType.GA_LOGIN_OPEN
    return repository.sendVerifyCode(bizType, open, authToken)
}

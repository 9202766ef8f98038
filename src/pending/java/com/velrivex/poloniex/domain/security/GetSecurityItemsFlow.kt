/*
 * Fetches the verification code status for the given business type and returns the repository's
 * flow directly, without filtering or mapping.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.getSecurityItemsFlow(bizType: BizType): Flow<Result<SecurityItems>> {
    return repository.getVerifyCodeStatus(bizType)
}

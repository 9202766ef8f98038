/*
 * Starts a phone unbind request from an auth token, which is wrapped in an UnbindItem and passed
 * to the repository.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.UnbindItem
import kotlinx.coroutines.flow.Flow

internal suspend fun unbindPhoneFlow(
    manager: SecurityCenterManager,
    authToken: String?,
): Flow<Result<String>> {
    // A null token returns a one-failure flow before any repository call.
    authToken ?: return unbindPhoneFailureFlow()
    val unbind = UnbindItem(authToken)
    return manager.repository.unbindPhone(unbind)
}

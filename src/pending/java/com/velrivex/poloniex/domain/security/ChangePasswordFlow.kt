/*
 * Submits a password change and notifies the session manager for each success seen while
 * collecting.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.ChangePasswordRequest
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

suspend fun SecurityCenterManager.changePasswordFlow(
    token: String?, authToken: String?
): Flow<Result<String>> = repository.changePassword(ChangePasswordRequest(token, authToken)).onEach {
    // This runs only during collection, and failures pass through untouched.
    if (it is Result.Success) sessionManager.onPasswordChanged()
}

/*
 * Unbinds Google Authenticator through the repository's verify call, or returns a failure flow
 * when no auth token is given.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.GoogleAuthItem
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow

internal suspend fun unbindGoogleAuthenticatorFlow(
    manager: SecurityCenterManager,
    authToken: String?,
): Flow<Result<String>> {
    authToken ?: return unbindGoogleAuthenticatorFailureFlow()
    // The unbind builds a GoogleAuthItem with false, null and the token.
    val verify = GoogleAuthItem(false, null, authToken)
    return manager.repository.verifyGoogleAuth(verify)
}

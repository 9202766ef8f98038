/*
 * Gives the one-failure flow that the Google Authenticator unbind returns when it has no auth
 * token.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.flow

internal fun unbindGoogleAuthenticatorFailureFlow() =
    flow<Result<String>> { emit(Result.Failure()) }

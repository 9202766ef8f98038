package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.depositWithdrawal.AuthenticationError

/**
 * A withdrawal check that failed, with the server's message for it.
 */
data class AuthError(
    val error: AuthenticationError,
    val message: String?
)

/*
 * Gives the states of a withdrawal request, with errors able to carry an authentication failure.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

import com.velrivex.poloniex.domain.model.AuthError

sealed class CreateWithdrawalResult {

    class InProgress: CreateWithdrawalResult()

    /**
     * requiresEmail2FA tells the caller that an email confirmation step still follows.
     */
    data class Success(val response: String, val requiresEmail2FA: Boolean) : CreateWithdrawalResult()

    data class Error(val message: String? = null, val authError: AuthError? = null) : CreateWithdrawalResult()
}

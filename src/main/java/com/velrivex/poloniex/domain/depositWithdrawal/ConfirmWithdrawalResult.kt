/*
 * Gives the states of a withdrawal confirmation: pending, done with an optional action and
 * message, or failed.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

sealed class ConfirmWithdrawalResult {
    class InProgress: ConfirmWithdrawalResult()
    data class Success(val action: ConfirmWithdrawalAction? = null, val message: String? = null) : ConfirmWithdrawalResult()
    data class Error(val message: String? = null) : ConfirmWithdrawalResult()
}

/*
 * Gives the states of a transaction fee lookup. Its AuthError case names the model type in full
 * because its own name hides it.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

sealed class TransactionFeesResult {
    class InProgress : TransactionFeesResult()
    data class AuthError(val message: String? = null, val authError: com.velrivex.poloniex.domain.model.AuthError? = null) : TransactionFeesResult()
    data class Success(val txFee: TransactionFee) : TransactionFeesResult()
    class Error : TransactionFeesResult()
}

/*
 * Gives the states of resending a withdrawal email. The success message is never null.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

sealed class ResendWithdrawalEmailResult {
    class InProgress : ResendWithdrawalEmailResult()
    data class Success(val msg: String = "") : ResendWithdrawalEmailResult()
    data class Error(val msg: String? = "") : ResendWithdrawalEmailResult()
}

/*
 * The outcome of cancelling a loan: in progress, success with a private message, or an error.
 */
package com.velrivex.poloniex.domain.lending

sealed class CancelLoanResult {
    data class Success(private val message: String) : CancelLoanResult()
    class InProgress : CancelLoanResult()
    data class Error(val message: String? = null) : CancelLoanResult()
}

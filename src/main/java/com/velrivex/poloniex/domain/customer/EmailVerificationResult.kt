/*
 * Outcome of email verification: in progress, done with no payload, or failed with a message that
 * may be null.
 */
package com.velrivex.poloniex.domain.customer

sealed class EmailVerificationResult {
    object InProgress : EmailVerificationResult()
    object Success : EmailVerificationResult()
    data class Error(val message: String?) : EmailVerificationResult()
}

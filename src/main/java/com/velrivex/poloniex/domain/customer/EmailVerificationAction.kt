/*
 * The only action: verify an email address using the given token.
 */
package com.velrivex.poloniex.domain.customer

sealed class EmailVerificationAction {
    data class VerifyEmail(val token: String) : EmailVerificationAction()
}

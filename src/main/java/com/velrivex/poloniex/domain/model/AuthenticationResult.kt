/*
 * Two-state authentication outcome, so an exhaustive when needs only Success and Failure.
 */
package com.velrivex.poloniex.domain.model

sealed class AuthenticationResult {
    object Success : AuthenticationResult()
    object Failure : AuthenticationResult()
}

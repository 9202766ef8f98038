/*
 * Sign-out states emitted in order: InProgress, then Success or Error.
 */
package com.velrivex.poloniex.domain.session

sealed class SignOutResult {
    object InProgress : SignOutResult()
    data class Error(val message: String?) : SignOutResult()
    object Success : SignOutResult()
}

/*
 * Outcome of an identity fetch; Ignore marks signed-out state and is filtered out.
 */
package com.velrivex.poloniex.domain.future

sealed class MyIdentityResult {

    data class Success(val identity: Int) : MyIdentityResult()

    data class Error(val message: String? = null) : MyIdentityResult()

    object Ignore : MyIdentityResult()
}

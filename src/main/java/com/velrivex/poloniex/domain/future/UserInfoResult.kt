/*
 * Three-way result: ignored, success with a contract flag, or error with an optional message.
 */
package com.velrivex.poloniex.domain.future

sealed class UserInfoResult {
    object Ignore : UserInfoResult()
    data class Success(val haveContract: Boolean) : UserInfoResult()
    data class Error(val message: String? = null) : UserInfoResult()
}

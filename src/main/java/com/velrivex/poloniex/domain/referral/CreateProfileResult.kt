/*
 * The outcome of creating a referral profile: a code, or a nullable error message.
 */
package com.velrivex.poloniex.domain.referral

sealed class CreateProfileResult {
    data class Success(val code: String) : CreateProfileResult()
    data class Error(val message: String?) : CreateProfileResult()
}

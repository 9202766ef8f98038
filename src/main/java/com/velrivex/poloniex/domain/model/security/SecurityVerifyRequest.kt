/*
 * Holds a verification request: a bizType, optional email, SMS or Google codes, and extra business
 * parameters.
 */
package com.velrivex.poloniex.domain.model.security

data class SecurityVerifyRequest(
    val bizType: Int,
    val emailCode: String? = null,
    val smsCode: String? = null,
    val googleCode: String? = null,
    val businessParam: Map<String, Any>? = null,
)

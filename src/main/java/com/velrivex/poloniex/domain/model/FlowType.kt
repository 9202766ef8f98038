/*
 * Holds an integer flow type, a login-name type and an optional token.
 */
package com.velrivex.poloniex.domain.model

data class FlowType(
    val flowType: Int,
    val authToken: String? = null,
    val loginNameType: Int,
)

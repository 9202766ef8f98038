/*
 * Carries thirdType, clientId and code as required values; only state may be null.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdAuthBody(
    val thirdType: Int,
    val clientId: String,
    val code: String,
    val state: String?
)

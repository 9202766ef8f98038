/*
 * Has the same fields as ThirdAuthBody plus a required authToken; only state may be null.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdBindBody(
    val thirdType: Int,
    val code: String,
    val clientId: String,
    val state: String?,
    val authToken: String
)

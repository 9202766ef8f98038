/*
 * Carries a signup token, optional email or SMS codes, and device context.
 */
package com.velrivex.poloniex.domain.model

data class SignupItem(
    val token: String,
    val emailCode: String?,
    val smsCode: String?,
    val deviceContextItem: DeviceContextItem
)

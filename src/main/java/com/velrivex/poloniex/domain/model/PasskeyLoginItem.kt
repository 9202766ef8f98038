package com.velrivex.poloniex.domain.model

/**
 * Passkey 登录请求
 *
 */
data class PasskeyLoginItem(
    val authToken: String,
    val userUuid: String,
    val rawAuthenticatorData: String,
    val signature: String,
    val clientData: String,
    val passKeyId: String,
    val deviceContextItem: DeviceContextItem
)

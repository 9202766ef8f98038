package com.velrivex.poloniex.domain.model

/**
 * Passkey 验证请求
 *
 */
data class PasskeyVerifyItem(
    val userUuid: String,
    val rawAuthenticatorData: String,
    val signature: String,
    val clientData: String,
    val passKeyId: String,
    val deviceContext: DeviceContextItem,
    val businessParam: Map<String, Any>?
)

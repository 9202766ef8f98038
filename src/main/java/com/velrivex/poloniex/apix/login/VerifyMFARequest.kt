package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

/**
 * Data class representing the request body for MFA (Multi-Factor Authentication) verification.
 *
 * @property token Required. The token identifying the verification.
 * @property googleCode Optional. The Google Authenticator verification code.
 * @property emailCode Optional. The verification code sent by email.
 * @property smsCode Optional. The verification code sent by SMS.
 * @property deviceContext Required. Information about the user's device.
 */
data class VerifyMFARequest(
    @Json(name = "token")
    val token: String,
    
    @Json(name = "googleCode")
    val googleCode: String?,  // 谷歌验证码
    
    @Json(name = "emailCode")
    val emailCode: String?,   // 邮箱验证码
    
    @Json(name = "smsCode")
    val smsCode: String?,    // 短信验证码
    
    @Json(name = "deviceContext")
    val deviceContext: DeviceContext  // 设备上下文信息
)

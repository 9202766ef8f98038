/*
 * Immutable data: token and deviceContextItem are required, both verification codes may be null,
 * and from defaults to null.
 */
package com.velrivex.poloniex.domain.model

data class MfaRequesItem(
    val token: String,
    val googleCode: String?,
    val emailCode: String?,//邮箱验证码
    val smsCode: String?,//短信验证码
    val deviceContextItem: DeviceContextItem,
    val from: Int? = null

)

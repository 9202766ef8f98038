package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

/**
 * 更改用户GA验证设置
 * @property enable 非空 是否启用GA验证
 * @property authToken 必填 GA验证码
 */
data class EnableGALoginRequest(
    @Json(name = "bizType")
    val bizType: Int,

    /**
     * 是否启用
     */
    @Json(name = "enable")
    val enable: Boolean,

    /**
     * ga验证码
     */
    @Json(name = "authToken")
    val authToken: String?
)

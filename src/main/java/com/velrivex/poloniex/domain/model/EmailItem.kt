package com.velrivex.poloniex.domain.model

/**
 * 邮箱验证请求对象
 */
data class EmailItem(
    var token: String,//验证码
    var useType: UseType,//验证类型
)

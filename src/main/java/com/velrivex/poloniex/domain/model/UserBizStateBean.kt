package com.velrivex.poloniex.domain.model

/**
 * Pairs a user and a business module with whether that module is open.
 */
data class UserBizStateBean(
    val userId: Long,
    /**
     * 业务模块
     */
    val bizType: String,

    /**
     * 状态：true 打开，false 关闭
     */
    val open: Boolean
)

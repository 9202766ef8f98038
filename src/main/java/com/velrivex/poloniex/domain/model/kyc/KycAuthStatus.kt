package com.velrivex.poloniex.domain.model.kyc

/**
 * KYC认证状态实体类
 */
data class KycAuthStatus(
    /**
     * 业务code
     */
    val authBizCode: String,

    /**
     * 认证类型
     */
    val authType: Int,

    /**
     * 认证等级列表
     */
    val authLevels: List<AuthLevelState>
)

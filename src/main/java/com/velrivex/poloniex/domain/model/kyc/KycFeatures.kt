package com.velrivex.poloniex.domain.model.kyc

/**
 * KYC功能数据模型
 */
data class KycFeatures(
    /**
     * KYC类型
     */
    val type: String,

    /**
     * 显示名称
     */
    val displayTitle: String,

    /**
     * 显示副标题
     */
    val displaySubtitle: String
)

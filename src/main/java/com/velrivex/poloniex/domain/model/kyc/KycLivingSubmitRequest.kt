package com.velrivex.poloniex.domain.model.kyc

/**
 * KYC活体验证提交请求
 */
data class KycLivingSubmitRequest(
    val ticket: String,
    val reasonCode: String,
    val livingBody: String? = null
)

package com.velrivex.poloniex.domain.model.kyc

/**
 * KYC等级权益
 */
data class KycLimitFeatures(
    val tier: String,
    val features: List<KycFeatures>
)

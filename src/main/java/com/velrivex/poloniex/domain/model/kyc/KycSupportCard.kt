package com.velrivex.poloniex.domain.model.kyc

/**
 * KYC支持的证件
 */
data class KycSupportCard(
    val authType:Int,
    val authSubType:List<Int>
)

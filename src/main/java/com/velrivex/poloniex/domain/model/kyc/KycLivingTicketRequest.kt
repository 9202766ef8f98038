package com.velrivex.poloniex.domain.model.kyc

/**
 * KYC活体ticket请求
 */
data class KycLivingTicketRequest(
    val token: String,
    val bizType: Int = 2
)

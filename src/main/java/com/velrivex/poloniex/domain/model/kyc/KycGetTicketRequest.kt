package com.velrivex.poloniex.domain.model.kyc

/**
 * KYC获取Ticket请求
 */
data class KycGetTicketRequest(
    val authBizCode: String? = null,
    val authStep: String,
    val authItem: String,
    val countryId: Int?,
    val cardType: Int?
)

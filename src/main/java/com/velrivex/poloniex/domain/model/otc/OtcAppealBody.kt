package com.velrivex.poloniex.domain.model.otc

/**
 * Only orderId and type are required; proofUrls may be null or hold null entries.
 */
data class OtcAppealBody(
    val orderId: String,
    val proofUrls: List<String?>?,
    val reason: String?,
    val type: Int,
    val secondType: Int?
)

package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * An adjustment as the server sends it; timestamp is in seconds.
 */
data class AdjustmentEntity(
    val currency: String,
    val amount: BigDecimal,
    val timestamp: Long,
    val reason: String?,
    val adjustmentTitle: String?,
    val adjustmentShortTitle: String?,
    val adjustmentDesc: String?,
    val adjustmentShortDesc: String?,
    val adjustmentHelp: String?
)

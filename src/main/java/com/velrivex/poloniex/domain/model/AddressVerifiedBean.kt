package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Both flags are stored as Int rather than Boolean, and either amount may be null.
 */
data class AddressVerifiedBean(
    val verifyDisabled: Int,
    val isBeyondAmountQuota: Int,
    val availableAmountQuota: BigDecimal?,
    val usdValue:BigDecimal?
)

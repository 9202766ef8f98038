package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Both flags are stored as Int rather than Boolean, and either amount may be null.
 */
data class AddressVerifiedBean(
    val verifyDisabled: Int,
    val isBeyondAmountQuota: Int,
    val availableAmountQuota: BigDecimal?,
    val usdValue:BigDecimal?,
    /** The token the verification hands back for the withdrawal that follows; absent on older answers. */
    val resToken: String? = null
)

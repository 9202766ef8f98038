/*
 * One named allocation with an amount and unlock percentage; only the amount is non-nullable.
 */
package com.velrivex.poloniex.domain.model.token

import java.math.BigDecimal

data class AllocationBean(
    val allocationName: String? = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val unLockPercent: Double? = 0.0,
)

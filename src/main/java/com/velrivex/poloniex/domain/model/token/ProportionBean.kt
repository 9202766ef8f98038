/*
 * Holds one named allocation's amount and its unlock percent and progress.
 */
package com.velrivex.poloniex.domain.model.token

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class ProportionBean(
    val allocationName: String? = "",
    val amount: BigDecimal? = BigDecimal.ZERO,
    val unLockPercent: Double? = 0.0,
    val unLockProgress: Double? = 0.0,
)

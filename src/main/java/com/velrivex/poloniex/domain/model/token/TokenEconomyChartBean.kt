/*
 * Mutable point pairing an allocation name and amount with a Long time.
 */
package com.velrivex.poloniex.domain.model.token

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class TokenEconomyChartBean(
    var allocationName: String? = null,
    var time: Long = 0,
    var amount: BigDecimal? = null
)

/*
 * Holds one profit amount with its Long timestamp and type string.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class ShareProfitDetail(
    val profit: BigDecimal,
    val profitTime: Long,
    val currentType: String
)

/*
 * Profit record whose fields all have defaults, status being -1, so it builds without arguments.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class ShareProfitInfo(
    val userId: String = "",
    val id: String = "",
    val email: String = "",
    val profit: BigDecimal = BigDecimal.ZERO,
    val status: Int = -1
)

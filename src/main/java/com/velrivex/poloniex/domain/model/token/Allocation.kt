/*
 * Holds a nullable total amount and proportion entries, defaulting to zero and an empty list.
 */
package com.velrivex.poloniex.domain.model.token

import java.math.BigDecimal

data class Allocation(
    val totalAmount: BigDecimal? = BigDecimal.ZERO,
    val proportion: List<ProportionBean>? = emptyList(),
)

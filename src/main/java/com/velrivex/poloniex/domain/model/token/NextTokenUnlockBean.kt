/*
 * Combines an unlock's id, price, time, amount, percentage and allocation entries, with nullable
 * fields defaulting to zero or empty.
 */
package com.velrivex.poloniex.domain.model.token

import java.math.BigDecimal

data class NextTokenUnlockBean(
    val lastId: String? = null,
    val price: String? = null,
    val time: Long? = 0,
    val amount: BigDecimal? = BigDecimal.ZERO,
    val percentage: Double? = 0.0,
    val allocationCount: Int? = 0,
    val allocations: List<AllocationBean>? = emptyList(),
    var faitRate: BigDecimal? = null,
    var selectedCurrency: String? = null,

    var coinRate: BigDecimal? = null,
)

/*
 * Holds one grid per-order amount as a BigDecimal, which may be null.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class GridPerOrderAmount(
    val perOrderAmount: BigDecimal?
)

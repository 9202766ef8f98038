/*
 * Pairs an activity type code with an apr value held as a BigDecimal.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class GlobalInfoBean(
    val activityTYpe: Int,
    val apr: BigDecimal,
)

/*
 * Pairs an integer risk value with risk items, which stay null when absent.
 */
package com.velrivex.poloniex.domain.model

data class RiskControlBean(
        val risk: Int,
        val items: List<RiskItem>? = null
)

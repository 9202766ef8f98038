/*
 * Wraps a single integer sortRule, with no default and no range check.
 */
package com.velrivex.poloniex.domain.model

data class SortRulerBody(
    val sortRule: Int
)

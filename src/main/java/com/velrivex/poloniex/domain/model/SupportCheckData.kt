/*
 * Wraps one nullable support flag, which is true when not passed.
 */
package com.velrivex.poloniex.domain.model

data class SupportCheckData(
    val support: Boolean? = true
)

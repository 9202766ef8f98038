/*
 * Holds a single token, which may be null.
 */
package com.velrivex.poloniex.domain.model

data class PreRebindData(
    val token: String?
)

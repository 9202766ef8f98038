/*
 * Holds one flag saying whether GA is enabled.
 */
package com.velrivex.poloniex.domain.model

data class GAState(
    val enable: Boolean,
)

/*
 * Holds the single kuMexEnabled flag as a plain boolean value.
 */
package com.velrivex.poloniex.domain.model

data class KuMexSystemConfig(
    val kuMexEnabled: Boolean
)

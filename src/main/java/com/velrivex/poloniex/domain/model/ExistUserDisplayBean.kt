/*
 * Holds one required boolean flag, with no default value or logic.
 */
package com.velrivex.poloniex.domain.model

data class ExistUserDisplayBean(
    val displayFlag: Boolean
)

/*
 * Carries only whether the user is active, as a single Boolean.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoUserInfo(
    val active: Boolean
)

/*
 * Wraps one non-null token string, used as PreRebindResponse's nullable data payload.
 */
package com.velrivex.poloniex.domain.model

data class PreRebindToken(
        val token: String
)

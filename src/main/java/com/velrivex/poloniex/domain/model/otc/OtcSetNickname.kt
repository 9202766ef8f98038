/*
 * Wraps the single name value used to set a nickname.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcSetNickname(
    val name: String,
)

/*
 * Challenge entry where only type is required; authToken and bizType default to null.
 */
package com.velrivex.poloniex.domain.model

data class PasskeyChallengeItem(
    val type: Int,
    val authToken: String? = null,
    val bizType: Int? = null,
)

/*
 * Immutable record of a thirdType and userName together with its binded flag.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdBind(
    val thirdType: Int,
    val binded: Boolean,
    val userName: String
)

/*
 * Immutable value holding a thirdToken string and a binded flag, compared by value.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdAuth(
    val thirdToken: String,
    val binded: Boolean
)

/*
 * Immutable data class pairing a symbol with integer mgnMode and lever values.
 */
package com.velrivex.poloniex.domain.model

data class FutureLeverageChangeBody(
    val symbol: String,

    val mgnMode: Int,

    val lever: Int
)

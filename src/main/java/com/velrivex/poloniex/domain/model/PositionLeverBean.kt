/*
 * Groups a symbol with its mgnMode, posSide and integer lever value.
 */
package com.velrivex.poloniex.domain.model

data class PositionLeverBean(
    val symbol: String,
    val mgnMode: String,
    val posSide: String,
    val lever: Int
)

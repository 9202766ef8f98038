/*
 * Pairs mgnDelta and liqPrice, both kept as strings rather than numbers.
 */
package com.velrivex.poloniex.domain.model

data class PositionPreLiqBean(val mgnDelta : String, val liqPrice : String)

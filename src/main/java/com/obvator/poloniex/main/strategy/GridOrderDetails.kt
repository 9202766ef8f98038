/*
 * Pairs a grid order's side with its theoretical price and its expected fill price.
 */
package com.obvator.poloniex.main.strategy

data class GridOrderDetails(
    val theoreticalOrderPrice: Double,
    val expectedFillPrice: Double,
    val side: PositionSide,
)

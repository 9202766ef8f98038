/*
 * Groups a list of positions with a highest-profit value, a position value and two counts.
 */
package com.velrivex.poloniex.domain.model

data class FuturesSelleZaCreatePositionBean(
    val highestProfit: String,
    val positionValue: String,
    val positionNum: Int,
    val positionNew: Int,
    val positionList: List<FuturesSelleZaPositionBean>,
)

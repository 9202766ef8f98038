/*
 * All six string fields default to empty, so construction needs no arguments.
 */
package com.velrivex.poloniex.domain.model

data class AirdropCalendarMyPointDetail(
    val rewardPointsSymbol: String = "",
    val rewardPointsSum: String = "",
    val rewardPointsDaily: String = "",
    val symbol: String = "",
    var rewardPointsImgUrl: String = "",
    var symbolImgUrl: String = "",
)

/*
 * Holds the position profit and highest profit as strings, together with a list of
 * GiftAvailableInfo entries.
 */
package com.velrivex.poloniex.domain.model

data class GoToCloseZeroPositionBean(
    val positionProfit: String,
    val highestProfit: String,
    val gifAvailableList: List<GiftAvailableInfo>
)

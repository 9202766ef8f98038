/*
 * Pairs an integer gift type with its maximum profit, which is kept as a string.
 */
package com.velrivex.poloniex.domain.model

data class GiftAvailableInfo(
    val giftType: Int,
    val maxGiftProfit: String
)

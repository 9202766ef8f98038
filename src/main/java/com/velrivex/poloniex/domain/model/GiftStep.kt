/*
 * One gift step with its count, progress and amount as strings, plus a mutable, nullable last flag
 * that defaults to false.
 */
package com.velrivex.poloniex.domain.model

data class GiftStep(
    val giftNum: Int,
    val taskProgress: String,
    val giftAmount: String,
    var last: Boolean? = false
)

package com.velrivex.poloniex.domain.model

/**
 * The reason for use this class is to reverse a position.
 */
data class ReversePositionBody(
    val symbol: String,
    val mgnMode: String,
    val posSide: String
)

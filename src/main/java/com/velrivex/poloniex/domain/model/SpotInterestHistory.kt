/*
 * Holds one interest record per currency, keeping every amount as an unparsed string.
 */
package com.velrivex.poloniex.domain.model

data class SpotInterestHistory(
    val id: String,
    val currencyName: String,
    val createTime: Long,
    val amount: String,
    val borrowed: String,
    val hourlyInterest: String,
)

/*
 * Pairs a currency and its id with a market cap rank; every field is nullable.
 */
package com.velrivex.poloniex.domain.model

data class CurrencyCapRankBean (
    val id: String?,

    val currency: String?,

    val marketCapRank: Int?

)

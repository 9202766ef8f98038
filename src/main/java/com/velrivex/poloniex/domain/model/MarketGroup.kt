/*
 * Names a set of currency pairs with filters; colours and sortability may be null.
 */
package com.velrivex.poloniex.domain.model

data class MarketGroup(
    val name: String,
    val pairs: List<CurrencyPair>,
    val filters: List<String>,
    val filterColors: List<FilterColor>?,
    val sortable: Boolean?
)

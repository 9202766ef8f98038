/*
 * Bundles a named set of currency pairs with their filter labels and optional display settings.
 */
package com.velrivex.poloniex.apipolo.model

import com.velrivex.poloniex.domain.model.CurrencyPair

/**
 * Only filterColors and sortable may be null; name, pairs and filters must be present.
 */
data class MarketGroupEntity(
    val name: String,
    val pairs:List<CurrencyPair>,
    val filters : List<String>,
    val filterColors : Map<String,List<String>>?,
    val sortable : Boolean?
)

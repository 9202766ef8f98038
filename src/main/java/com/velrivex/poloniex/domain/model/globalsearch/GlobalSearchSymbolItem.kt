/*
 * Holds one global search symbol row; quote fields and isFavorite are vars, so they can change in
 * place.
 */
package com.velrivex.poloniex.domain.model.globalsearch

import com.velrivex.poloniex.domain.model.SymbolCrossMargin
import java.math.BigDecimal

/**
 * Only symbol, the two currencies, displayName and priceScale are required; the rest default to a
 * spot item with margin shown.
 */
data class GlobalSearchSymbolItem(
    val isSpot: Boolean = true,
    val symbol: String,
    val quoteCurrency: String,
    val baseCurrency: String,
    val displayName: String,
    val priceScale: Int,
    val baseCurrencyFullName: String = "",
    var percentChange: Double? = null,
    var price: BigDecimal? = null,
    var volume: BigDecimal? = null,
    var isFavorite: Boolean = false,
    val crossMargin: SymbolCrossMargin? = null,
    val showMargin: Boolean = true
)

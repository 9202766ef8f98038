/*
 * Market row for search results: fixed symbol identity, plus var change, price, volume and
 * favorite fields that can be updated in place after creation.
 */
package com.obvator.poloniex.main.search.bean

import com.velrivex.poloniex.domain.model.SymbolCrossMargin
import java.math.BigDecimal

data class GlobalSearchMarketListBean(
    val isSpot: Boolean,
    val symbol: String,
    val quoteCurrency: String,
    val baseCurrency: String,
    val displayName: String,
    val priceScale: Int,
    val baseCurrencyFullName: String,
    var percentChange: Double? = null,
    var price: BigDecimal? = null,
    var volume: BigDecimal? = null,
    var isFavorite: Boolean = false,
    val count: Int? = null,
    val crossMargin: SymbolCrossMargin? = null,
    val showMargin: Boolean = true,
) {
    /**
     * Returns a copy with the given count and showMargin forced to false; e.g. withCount(3) on a
     * default bean gives count 3 and showMargin false, with the rest unchanged.
     */
    fun withCount(count: Int?): GlobalSearchMarketListBean {
        return copy(
            percentChange = percentChange,
            price = price,
            volume = volume,
            isFavorite = isFavorite,
            crossMargin = crossMargin,
            count = count,
            showMargin = false
        )
    }
}

package com.velrivex.poloniex.domain.globalsearch

import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem

// Flags every item whose symbol is among the favorite spot symbols.
class SpotFavoriteMarker(private val items: ArrayList<GlobalSearchSymbolItem>) : Function1<List<FavoriteBean>, Unit> {
    /**
     * Only the first item whose symbol matches a marker is flagged. Markers with unknown symbols
     * are ignored.
     */
    override fun invoke(markers: List<FavoriteBean>) {
        markers.forEach { marker ->
            val item = items.find { item -> item.symbol == marker.symbol }
            item?.isFavorite = true
        }
    }
}

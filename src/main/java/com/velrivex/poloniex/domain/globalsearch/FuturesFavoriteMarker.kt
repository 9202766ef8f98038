package com.velrivex.poloniex.domain.globalsearch

import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem

// Flags every item whose symbol is among the favorite futures symbols.
class FuturesFavoriteMarker(private val items: ArrayList<GlobalSearchSymbolItem>) : Function1<List<String>, Unit> {
    override fun invoke(markers: List<String>) {
        // Markers with no matching item are skipped. Flags are set on the shared items in place.
        markers.forEach { marker ->
            val item = items.find { item -> item.symbol == marker }
            item?.isFavorite = true
        }
    }
}

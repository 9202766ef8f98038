package com.obvator.poloniex.main.search

/**
 * Which market a search row belongs to: spot pairs or futures (delivery) contracts.
 */
enum class GlobalSearchType {
    SPOT,
    DELIVERY
}

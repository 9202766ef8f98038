/*
 * Request body that wraps a list of symbol strings to add as favorites.
 */
package com.velrivex.poloniex.domain.model

data class FutureAddFavoriteBody(
    val symbols: List<String>
)

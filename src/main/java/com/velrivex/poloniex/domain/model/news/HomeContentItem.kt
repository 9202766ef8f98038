/*
 * Wraps one item as an id, an itemType and an untyped, nullable itemContent.
 */
package com.velrivex.poloniex.domain.model.news

data class HomeContentItem(
    val id: String,
    val itemType: String,
    val itemContent: Any?
)

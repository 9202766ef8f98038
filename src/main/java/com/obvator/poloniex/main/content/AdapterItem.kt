/*
 * Holds one content item together with separate date and time strings.
 */
package com.obvator.poloniex.main.content

import com.velrivex.poloniex.domain.model.news.ContentItem

data class AdapterItem(
    val content: ContentItem,
    val date: String,
    val time: String
)

/*
 * Holds a content item's praise count and praise status, keyed by ctype and cid.
 */
package com.velrivex.poloniex.domain.model.news

data class ContentPraise(
    val ctype: Int,
    val cid: Long,
    val praiseNum: Long,
    val praiseStatus: Int
)

/*
 * Bundles cid and ctype, the same pair that keys ContentPraise.
 */
package com.velrivex.poloniex.domain.model.news

data class ContentPraiseRequest(
    val cid: Long,
    val ctype: Int
)

/*
 * Pairs a news item's detail with its promulgator.
 */
package com.velrivex.poloniex.domain.model.news

data class NewsDetail(
    val news: NewsDetailBean,
    val promulgator: Promulgator

)

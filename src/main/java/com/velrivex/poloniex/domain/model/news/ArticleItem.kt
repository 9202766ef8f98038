/*
 * Wraps one ArticleItemNews value in a data class with value equality.
 */
package com.velrivex.poloniex.domain.model.news

data class ArticleItem(
    val news: ArticleItemNews
)

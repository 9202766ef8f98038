/*
 * Holds one article's text, source, image link, comment and praise counts and issue time, all
 * read-only.
 */
package com.velrivex.poloniex.domain.model.news

data class ArticleItemNews (
    val id: String,
    val title: String,
    val content: String,
    val source: String,
    val imgUrl: String,
    val abstraction: String,
    val commentNum: Int,
    val praiseNum: Int,
    val praiseStatus: Int,
    val issueTime: Long
)

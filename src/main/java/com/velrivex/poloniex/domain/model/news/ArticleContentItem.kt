/*
 * Holds one article's fields; imgUrl may be omitted and then stays null.
 */
package com.velrivex.poloniex.domain.model.news

data class ArticleContentItem(
    val id: String,
    val title: String,
    val imgUrl: String? = null,
    val issueTime: Long,
    val promulgatorTitle: String,
    val promulgatorLogo: String,
    var praiseNum: Int,
    var praiseStatus: Int,
    val commentNum: Int,
    val source: String,
    val abstraction: String
)

package com.velrivex.poloniex.domain.model.news

/**
 * A news flash on the home content list. praiseNum and praiseStatus change when the item is
 * liked, like those of ArticleContentItem.
 */
data class NewContentItem(
    val id: String,
    val title: String,
    val content: String,
    val images: List<NewsImage> = emptyList(),
    val issueTime: Long,
    var praiseNum: Int,
    var praiseStatus: Int,
    val commentNum: Int,
    val source: String
)

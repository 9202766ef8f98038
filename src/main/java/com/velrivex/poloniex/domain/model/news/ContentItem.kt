/*
 * Holds a content entry with its images; praiseNum and praiseStatus can change in place, and
 * abstraction defaults to null.
 */
package com.velrivex.poloniex.domain.model.news

data class ContentItem (
    val id: String,
    val content: String,
    val title: String,
    val source: String,
    val issueTime: Long,
    val commentNum: Int,
    var praiseNum: Int,
    val abstraction: String? = null,
    var praiseStatus: Int,
    val images: List<NewsImage>
)

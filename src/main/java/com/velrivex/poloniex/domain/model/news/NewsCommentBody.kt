package com.velrivex.poloniex.domain.model.news

/**
 * A comment on a news topic, or a reply when parentCommentId is set; imageList holds the image
 * urls joined with commas.
 */
data class NewsCommentBody(
    val topicId: String,
    val page: Int,
    val content: String,
    val platformType: String?,
    val parentCommentId: String?,
    val imageList: String?
)

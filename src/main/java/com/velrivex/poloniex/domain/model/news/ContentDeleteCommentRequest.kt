/*
 * Carries one commentId string, compared by value as a data class.
 */
package com.velrivex.poloniex.domain.model.news

data class ContentDeleteCommentRequest (
    val commentId: String
)

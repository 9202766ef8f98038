/*
 * Pairs an id with a comment count as one immutable value.
 */
package com.velrivex.poloniex.domain.model.news

data class ContentDeleteComment (
    val id: String,
    val commentNum: Int
)

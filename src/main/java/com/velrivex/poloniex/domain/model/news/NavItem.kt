/*
 * Pairs a numeric id with a topicType integer.
 */
package com.velrivex.poloniex.domain.model.news

data class NavItem(
    val id: Int,
    val topicType: Int
)

/*
 * Groups an id, a key string, an integer priority and a content string into one immutable value
 * with no nullable fields.
 */
package com.velrivex.poloniex.domain.model.me

data class UserCorner(
    val id: Long,
    val vajraKey: String,
    val priority: Int,
    val cornerContent: String
)

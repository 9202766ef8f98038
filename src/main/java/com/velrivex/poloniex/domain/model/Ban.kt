/*
 * Records a ban's display name, creation time as text, and length.
 */
package com.velrivex.poloniex.domain.model

data class Ban(
    val displayName: String,
    val createdAt: String,
    val banLength: Long
)

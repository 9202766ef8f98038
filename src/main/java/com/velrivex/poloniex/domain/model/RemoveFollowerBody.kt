/*
 * Request body holding the single user id to act on.
 */
package com.velrivex.poloniex.domain.model

data class RemoveFollowerBody(
    val userId: String
)

/*
 * Wraps a single required auth token string in an immutable value type.
 */
package com.velrivex.poloniex.domain.model

data class UnbindItem(
    val authToken: String
)

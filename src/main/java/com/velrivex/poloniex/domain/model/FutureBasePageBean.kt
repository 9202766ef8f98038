/*
 * Generic page of items with two continuation flags and a nullable next id.
 */
package com.velrivex.poloniex.domain.model

data class FutureBasePageBean<T>(
    val items: List<T>,
    val hasNext: Boolean,
    val hasMore: Boolean,
    val nextId: String?
)

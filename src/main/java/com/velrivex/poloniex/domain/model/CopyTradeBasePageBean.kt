/*
 * A generic page of items with page counts, hasMore and a nullable nextId.
 */
package com.velrivex.poloniex.domain.model

data class CopyTradeBasePageBean<T>(
    val currentPage: Int,
    val pageSize: Int,
    val totalNum: Int,
    val totalPage: Int,
    val items: List<T>,
    val hasMore: Boolean,
    val nextId: String?
)

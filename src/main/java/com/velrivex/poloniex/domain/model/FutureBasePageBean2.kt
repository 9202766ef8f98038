/*
 * Generic page wrapper that holds a data list and a single hasMore flag.
 */
package com.velrivex.poloniex.domain.model

data class FutureBasePageBean2<T>(
    val dataList: List<T>,
    val hasMore: Boolean,
)

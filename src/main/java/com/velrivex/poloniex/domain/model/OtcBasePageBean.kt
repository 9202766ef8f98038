/*
 * Holds one page of results with its counts; list may be null, not only empty.
 */
package com.velrivex.poloniex.domain.model

data class OtcBasePageBean<T>(
    val count: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<T>?
)

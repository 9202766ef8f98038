/*
 * Carries one page of typed records, with page number and totals.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoBasePageBean<T>(
    val currentPage: Int,
    val totalSize: Int,
    val totalPage: Int,
    val records: List<T>
)

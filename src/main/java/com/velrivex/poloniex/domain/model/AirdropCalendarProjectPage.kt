/*
 * Holds one page of project records along with the page and size totals.
 */
package com.velrivex.poloniex.domain.model

data class AirdropCalendarProjectPage(
    val currentPage: Int,
    val totalPage: Int,
    val totalSize: Int,
    val records: List<AirdropCalendarProjectDetail>
)

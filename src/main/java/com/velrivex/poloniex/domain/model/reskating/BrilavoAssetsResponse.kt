/*
 * Holds one page of BrilavoAssets records, with total size, page count and current page.
 */
package com.velrivex.poloniex.domain.model.reskating

data class BrilavoAssetsResponse(
    val totalSize: Int,
    val totalPage: Int,
    val currentPage: Int,
    val records: List<BrilavoAssets>
)

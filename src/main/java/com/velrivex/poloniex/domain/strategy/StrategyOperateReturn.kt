/*
 * One page of operation records, where totalCount is the full number across all pages.
 */
package com.velrivex.poloniex.domain.strategy

data class StrategyOperateReturn(
    val operateList: List<StrategyOperate>,
    val totalCount: Int
) {
    /**
     * Example: totalCount 25 with 10 records loaded gives true.
     */
    fun hasMore(): Boolean = totalCount > operateList.size
}

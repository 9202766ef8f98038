/*
 * Holds total assets and accumulated profit, both zero by default, and picks entries from list by
 * type.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class GridBalance(
    val totalAssets: BigDecimal = BigDecimal.ZERO,
    val accumulatedProfit: BigDecimal = BigDecimal.ZERO,
    val list: List<GridItemBalance> = listOf()
) {
    /**
     * 合约类型
     */
    val futureGridBalance: GridItemBalance? get() {
        // Returns the first entry with type 2, or null when none matches or list is empty.
        list.forEach { listItem ->
            if (listItem.type == 2) {
                return listItem
            }
        }

        return null
    }

    /**
     * 币种类型
     */
    val weldaNiaBalance: GridItemBalance? get() {
        // Same first-match scan, here for type 1.
        list.forEach { listItem ->
            if (listItem.type == 1) {
                return listItem
            }
        }

        return null
    }
}

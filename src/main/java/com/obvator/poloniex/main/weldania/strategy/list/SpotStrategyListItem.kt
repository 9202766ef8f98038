/*
 * Models each row of a strategy list as a sealed hierarchy whose type field holds a view layout
 * code, fixed for data rows and supplied by the caller otherwise.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.velrivex.poloniex.domain.model.WeldaNiaStrategyOrderBean

sealed class SpotStrategyListItem(val type: Int) {
    class NoData(layout: Int) : SpotStrategyListItem(layout)
    class NoNetwork(layout: Int) : SpotStrategyListItem(layout)

    data class RunningItem(val data: WeldaNiaStrategyOrderBean) : SpotStrategyListItem(2)

    data class HistoryItem(val data: WeldaNiaStrategyOrderBean) : SpotStrategyListItem(3)

    class HideOtherItem(layout: Int) : SpotStrategyListItem(layout)
}

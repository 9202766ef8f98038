/*
 * Keeps paging numbers and per-column sort click counters for a market list, beside a UiState
 * pairing the shown list with the selected sort type; both state fields start as null.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import android.app.Application
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class WeldaNiaSlideMarketViewModel @Inject constructor(
    application: Application
) : BaseViewModel<WeldaNiaSlideMarketViewModel.UiState>(application) {
    /**
     * These paging and count fields are public, mutable and start at zero; nothing in this class
     * changes them.
     */
    var pageIndex = 0
    var pageSize = 0
    var marketCount = 0

    /** Click counts of the name, price and change columns; each column cycles its sort order. */
    @JvmField
    var nameSortClickCount = 0
    @JvmField
    var priceSortClickCount = 0
    @JvmField
    var changeSortClickCount = 0

    data class UiState(
        val showMarketBeanList: List<Any?>?,
        val currentSelectSortType: CurrentSelectSortType?
    )

    override fun defaultUiState() = UiState(null, null)
}

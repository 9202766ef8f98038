/*
 * Collects a more-data flag, switches the pull-to-refresh footer between load-more and
 * no-more-data, then resets haveMoreData to null.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

private suspend inline fun PointExchangeRecordFragment.observeRefresh(flow: Flow<*>) {
    flow.collect {
        it as Boolean?
        with(binding.pullToRefresh) {
            // Null is treated like false.
            if (it == true) {
                showLoadMore()
            } else {
                showNoMoreData()
            }
        }
        viewModel.mutableState.update { it.copy(haveMoreData = null) }
    }
}

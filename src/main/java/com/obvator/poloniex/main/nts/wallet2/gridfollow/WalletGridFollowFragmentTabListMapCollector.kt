/*
 * Casts each emitted value to UiState and forwards tabList, with null sent as an empty list; any
 * other value type throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.FlowCollector

class WalletGridFollowFragmentTabListMapCollector<T>(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as WalletGridFollowViewModel.UiState).tabList.orEmpty())
    }
}

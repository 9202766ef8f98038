/*
 * Forwards each UI state's earn item list downstream, emitting an empty list when the state holds
 * null, so collectors never see null.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.poloniex.domain.wallet.bean.EarnItemBean
import kotlinx.coroutines.flow.FlowCollector

class WalletEarnFragmentEarnItemListMapCollector(private val downstream: FlowCollector<List<EarnItemBean>>) : FlowCollector<WalletEarnNewViewModel.UiState> {
    override suspend fun emit(value: WalletEarnNewViewModel.UiState) {
        downstream.emit(value.earnItemList.orEmpty())
    }
}

/*
 * Forwards the withdrawal status of each detail UI state to the downstream collector, skipping
 * states whose status is null.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import com.velrivex.poloniex.domain.model.wallet.WithdrawalStatusBean
import kotlinx.coroutines.flow.FlowCollector

class WithdrawalStatusCollector(
    private val collector: FlowCollector<WithdrawalStatusBean>
) : FlowCollector<WalletDetailVM.UiState> {
    override suspend fun emit(value: WalletDetailVM.UiState) {
        value.statusBean?.let { collector.emit(it) }
    }
}

package com.obvator.poloniex.main.activity.cm.wallet

import com.velrivex.poloniex.domain.model.wallet.WithdrawalDetailBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards the withdrawal detail of each state to
 * [collector], skipping states whose detail is null.
 */
class ObserveDataCollector(
    private val collector: FlowCollector<WithdrawalDetailBean>
) : FlowCollector<WalletDetailVM.UiState> {
    override suspend fun emit(value: WalletDetailVM.UiState) {
        val detailBean = value.detailBean
        // Null details are dropped, so a state that loses its detail leaves downstream holding the
        // last one emitted.
        if (detailBean != null) {
            collector.emit(detailBean)
        }
    }
}

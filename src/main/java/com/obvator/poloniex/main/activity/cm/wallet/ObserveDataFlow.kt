package com.obvator.poloniex.main.activity.cm.wallet

import com.velrivex.poloniex.domain.model.wallet.WithdrawalDetailBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A custom [Flow] that maps each state of another [StateFlow] to its
 * withdrawal detail and skips states that have none.
 */
class ObserveDataFlow(
    private val source: StateFlow<WalletDetailVM.UiState>
) : Flow<WithdrawalDetailBean> {

    /**
     * Each collect subscribes to source afresh; because source is a StateFlow, this call never
     * completes on its own.
     */
    override suspend fun collect(collector: FlowCollector<WithdrawalDetailBean>) {
        source.collect(collector = ObserveDataCollector(collector))
    }
}

/*
 * Wraps a downstream collector so that balance results reach it unchanged while in-progress ones
 * are dropped; FilterFlow creates a new one for every collection.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    val downstream: FlowCollector<NtsContractBalancesFetchingResult>
) : FlowCollector<NtsContractBalancesFetchingResult> {

    // Passes on every result except the in-progress ones
    override suspend fun emit(value: NtsContractBalancesFetchingResult) {
        return if (value !is NtsContractBalancesFetchingResult.InProgress) downstream.emit(value)
        else Unit
    }
}

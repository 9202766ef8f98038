/*
 * Maps a view model to the TransferBalanceState returned by its state() method.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToPayload : Function<TransferBalancesViewModel, TransferBalanceState> {
    override fun apply(it: TransferBalancesViewModel): TransferBalanceState = it.state()
}

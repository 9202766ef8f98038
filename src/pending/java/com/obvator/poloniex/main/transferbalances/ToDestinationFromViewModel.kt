/*
 * Reads selectedDestination() from a view model and passes it on as is, so the result may be null.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToDestinationFromViewModel : Function<TransferBalancesViewModel, TransferBalanceAdapter.TransferBalanceDestination?> {
    override fun apply(vm: TransferBalancesViewModel): TransferBalanceAdapter.TransferBalanceDestination? = vm.selectedDestination()
}

/*
 * Maps a view model to its sourceDestination(), which by its declared type is never null.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToSourceDestination : Function<TransferBalancesViewModel, TransferBalanceAdapter.TransferBalanceDestination> {
    override fun apply(vm: TransferBalancesViewModel): TransferBalanceAdapter.TransferBalanceDestination = vm.sourceDestination()
}

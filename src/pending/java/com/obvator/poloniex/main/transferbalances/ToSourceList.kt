/*
 * Extracts the list of source options from a view model, returning whatever list sourceOptions()
 * provides.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToSourceList : Function<TransferBalancesViewModel, List<TransferBalanceAdapter.TransferBalanceDestination>> {
    override fun apply(it: TransferBalancesViewModel): List<TransferBalanceAdapter.TransferBalanceDestination> = it.sourceOptions()
}

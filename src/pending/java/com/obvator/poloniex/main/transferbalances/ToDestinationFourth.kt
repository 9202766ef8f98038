/*
 * Reads selectedDestination() and casts it to a non-null destination, so a null selection throws;
 * apply it only after a non-null check.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToDestinationFourth : Function<TransferBalancesViewModel, TransferBalanceAdapter.TransferBalanceDestination> {
    override fun apply(it: TransferBalancesViewModel): TransferBalanceAdapter.TransferBalanceDestination =
        it.selectedDestination() as TransferBalanceAdapter.TransferBalanceDestination
}

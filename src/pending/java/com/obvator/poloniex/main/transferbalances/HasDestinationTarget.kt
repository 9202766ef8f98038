/*
 * Predicate that lets a view model through only when its selectedDestination() is not null.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Predicate

object HasDestinationTarget : Predicate<TransferBalancesViewModel> {
    override fun test(it: TransferBalancesViewModel): Boolean = it.selectedDestination() != null
}

/*
 * RxJava predicate that is true exactly when the view model's selectedDestination() is non-null,
 * otherwise false.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Predicate

object HasDestinationFromViewModel : Predicate<TransferBalancesViewModel> {
    override fun test(it: TransferBalancesViewModel): Boolean {
        return it.selectedDestination() != null
    }
}

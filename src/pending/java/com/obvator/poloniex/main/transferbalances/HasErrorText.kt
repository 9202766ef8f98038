/*
 * RxJava predicate that passes a view model only when errorText() is non-null.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Predicate

object HasErrorText : Predicate<TransferBalancesViewModel> {
    override fun test(it: TransferBalancesViewModel): Boolean = it.errorText() != null
}

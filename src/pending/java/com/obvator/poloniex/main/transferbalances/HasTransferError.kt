/*
 * RxJava predicate that passes a view model only when transferError() is non-null.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Predicate

object HasTransferError : Predicate<TransferBalancesViewModel> {
    override fun test(it: TransferBalancesViewModel): Boolean = it.transferError() != null
}

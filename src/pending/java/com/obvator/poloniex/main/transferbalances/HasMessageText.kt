/*
 * RxJava predicate that passes a view model only when messageText() is non-null.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Predicate

object HasMessageText : Predicate<TransferBalancesViewModel> {
    override fun test(it: TransferBalancesViewModel): Boolean = it.messageText() != null
}

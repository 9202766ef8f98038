/*
 * Casts the view model's messageText() to String, so a null message text throws at this step.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToNonNullMessageText : Function<TransferBalancesViewModel, String> {
    override fun apply(it: TransferBalancesViewModel): String = it.messageText() as String
}

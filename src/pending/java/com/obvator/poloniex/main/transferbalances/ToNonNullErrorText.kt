/*
 * Casts the view model's errorText() to String, so a null error text throws at this step.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToNonNullErrorText : Function<TransferBalancesViewModel, String> {
    override fun apply(it: TransferBalancesViewModel): String = it.errorText() as String
}

/*
 * Maps a view model to the boolean returned by its isEnabled() method.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToEnabledFlag : Function<TransferBalancesViewModel, Boolean> {
    override fun apply(it: TransferBalancesViewModel): Boolean = it.isEnabled()
}

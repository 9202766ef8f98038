/*
 * Maps a view model to the boolean returned by its isOptionEnabled() method.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToOptionFlag : Function<TransferBalancesViewModel, Boolean> {
    override fun apply(it: TransferBalancesViewModel): Boolean = it.isOptionEnabled()
}

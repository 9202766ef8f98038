/*
 * Maps a view model to the boolean returned by its isVisible() method.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToVisibleFlag : Function<TransferBalancesViewModel, Boolean> {
    override fun apply(it: TransferBalancesViewModel): Boolean = it.isVisible()
}

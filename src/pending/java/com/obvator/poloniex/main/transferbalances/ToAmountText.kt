/*
 * Maps a view model to the toString() of its amount, or to null when amount() is null.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToAmountText : Function<TransferBalancesViewModel, String?> {
    override fun apply(vm: TransferBalancesViewModel): String? {
        return vm.amount()?.toString()
    }
}

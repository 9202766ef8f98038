/*
 * Maps a view model to its errorText(), passing a null value through unchanged.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToErrorText : Function<TransferBalancesViewModel, String?> {
    override fun apply(vm: TransferBalancesViewModel): String? = vm.errorText()
}

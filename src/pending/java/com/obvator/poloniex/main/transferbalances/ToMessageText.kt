/*
 * Maps a view model to its messageText(), passing a null value through unchanged.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToMessageText : Function<TransferBalancesViewModel, String?> {
    override fun apply(vm: TransferBalancesViewModel): String? = vm.messageText()
}

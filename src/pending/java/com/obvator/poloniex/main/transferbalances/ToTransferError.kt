/*
 * Maps a view model to its transferError(), passing a null error through rather than throwing.
 */
package com.obvator.poloniex.main.transferbalances

import com.velrivex.poloniex.domain.model.TransferBalanceError
import io.reactivex.functions.Function

object ToTransferError : Function<TransferBalancesViewModel, TransferBalanceError?> {
    override fun apply(vm: TransferBalancesViewModel): TransferBalanceError? = vm.transferError()
}

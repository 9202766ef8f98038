/*
 * Casts transferError() to a non-null TransferBalanceError; a null error makes the cast throw, so
 * pair it with a preceding non-null check.
 */
package com.obvator.poloniex.main.transferbalances

import com.velrivex.poloniex.domain.model.TransferBalanceError
import io.reactivex.functions.Function

object ToNonNullTransferError : Function<TransferBalancesViewModel, TransferBalanceError> {
    override fun apply(it: TransferBalancesViewModel): TransferBalanceError = it.transferError() as TransferBalanceError
}

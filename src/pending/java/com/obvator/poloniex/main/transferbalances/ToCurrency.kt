/*
 * RxJava function that reads the currency held by a view model; by its declared type the result is
 * never null.
 */
package com.obvator.poloniex.main.transferbalances

import com.velrivex.poloniex.domain.model.Currency
import io.reactivex.functions.Function

object ToCurrency : Function<TransferBalancesViewModel, Currency> {
    override fun apply(vm: TransferBalancesViewModel): Currency = vm.currency()
}

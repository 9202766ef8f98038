/*
 * Takes a Unit and a TransferBalancesViewModel and returns only the view model; either cast throws
 * if an argument has another type.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.BiFunction

object KeepViewModelFourth : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        val vm = t2 as TransferBalancesViewModel
        return keepViewModel(t1 as Unit, vm = vm)
    }

    private fun keepViewModel(unit: Unit, vm: TransferBalancesViewModel) = vm
}

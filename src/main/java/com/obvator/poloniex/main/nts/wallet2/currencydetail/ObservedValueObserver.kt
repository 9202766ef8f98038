/*
 * Adapts an ObservedValueDispatcher into a LiveData Observer, passing every changed value to it
 * unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Observer

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher

import kotlin.jvm.internal.FunctionAdapter

// Observer adapter whose equality is based on the wrapped function.
internal class ObservedValueObserver(
    private val function: ObservedValueDispatcher
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter with an equal delegate, not only
        // instances of this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // Hashes the delegate, so equal adapters also have equal hashes.
        return getFunctionDelegate().hashCode()
    }

}

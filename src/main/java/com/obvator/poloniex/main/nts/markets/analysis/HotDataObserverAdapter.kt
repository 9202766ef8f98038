/*
 * Wraps an ObservedValueDispatcher as a LiveData Observer that forwards each changed value to it.
 * Equality and hash code come from that dispatcher, so two adapters around the same dispatcher
 * compare equal.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import androidx.lifecycle.Observer
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class HotDataObserverAdapter(private val function: ObservedValueDispatcher) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) { function.invoke(value) }
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // A match must be both an Observer and a FunctionAdapter; anything else is unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

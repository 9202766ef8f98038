/*
 * Adapts a CoinListActionHandler to a lifecycle Observer, passing each changed value, null
 * included, straight to the handler.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DepositCoinListObserver(function: CoinListActionHandler) : Observer<Any?>, FunctionAdapter {
    val handler: CoinListActionHandler

    @Override
    override fun equals(other: Any?): Boolean {
        // Two such observers are equal when their handlers are equal. CoinListActionHandler does
        // not override equals, so this means the same handler instance.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    @Override
    override fun getFunctionDelegate(): Function<*> {
        return handler
    }

    @Override
    override fun hashCode(): Int {
        // The hash code follows the handler, which keeps it consistent with equals.
        return getFunctionDelegate().hashCode()
    }

    @Override
    override fun onChanged(value: Any?): Unit {
        handler.invoke(value)
    }

    init {
        handler = function
    }

}

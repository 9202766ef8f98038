/*
 * Wraps an ActionDispatcher as an RxJava Function, invoking it and casting its result to String,
 * which throws if the result is not a String.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher
import io.reactivex.functions.Function

class CurrencyStringMapper(val mapper: ActionDispatcher): Function<Any, String>{
    override fun apply(t: Any): String {
        return mapper.invoke(t) as String
    }
}

/*
 * Routes one action by mode: 0 passes a ContentPraise, 1 passes a Throwable and filters the
 * result, and any other mode passes a Boolean loading flag; modes other than 1 return Unit.
 */
package com.obvator.poloniex.main.content

import com.velrivex.poloniex.domain.model.news.ContentPraise

class ContentCallbackAdapter(val mode:Int, val action:Function1<Any,Any?>) : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? {
        when(mode) {
            0 -> {
                // A value that is not a ContentPraise throws ClassCastException here, outside any
                // catch.
                val result = value as ContentPraise
                action.invoke(result)
                return Unit
            }
            1->{
                val throwable = value as Throwable
                return try {
                    val throwableAfterBiz = action(throwable) as Throwable
                    // The action's Throwable is kept when its message equals the original message
                    // or the original's toString() text; anything else, including a non-Throwable
                    // result, gives null.
                    if (throwable.message == throwableAfterBiz.message || throwableAfterBiz.message == throwable.toString()) {
                        // keep the new throwable only if it carries the original message
                        throwableAfterBiz
                    } else {
                        null
                    }
                } catch (t: Throwable) {
                    // creating the throwable failed
                    null
                }
            }
            else->{
                val loading = value as Boolean
                action.invoke(loading)
                return Unit
            }
        }
    }
}

/*
 * Wraps a stored callback as a Function1 whose kind picks the branch. Kind 0 logs an error and
 * retries, kind 1 passes a ContentPraise to a predicate, and every other kind reports an error as
 * a code and message pair.
 */
package com.obvator.poloniex.main.home

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.news.ContentPraise

import timber.log.Timber

/**
 * Shared callback wrapping a [Function]; [kind] selects how the result is passed on.
 */
class HomeCallbackHandler(
    val callback: Function<*>?,
    val kind: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // Here the callback must be a SubscribeHandler. A null or other type throws
                // ClassCastException before anything is logged.
                val onRetry = callback as SubscribeHandler
                val it = p1 as Throwable

                Timber.a.i(it)
                onRetry()
            }
            1 -> {
                val isPraised = callback as ControllerPredicate
                val it = p1 as ContentPraise

                isPraised(it)
            }
            else -> {
                val callback = callback as ((String, String) -> Unit)?
                val it = p1 as Throwable

                if (callback != null) {
                    // An ApiException passes its own code and message, with a null message sent as
                    // empty. Any other throwable is reported with code "-1" and its localized
                    // message. A null callback drops the error.
                    if (it is ApiException) {
                        callback.invoke(it.errorCode, it.errorMsg.orEmpty())
                    } else {
                        callback.invoke("-1", it.localizedMessage.orEmpty())
                    }
                }
            }
        }
        return Unit
    }
}

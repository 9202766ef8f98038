/*
 * Resubscribes to the upstream Flowable after a fixed delay whenever it completes or fails, so the
 * stream repeats and retries without end.
 */
package com.obvator.poloniex.utils

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

class RetryDelayTransformer<T>(private val duration: Long, private val unit: TimeUnit) :
    FlowableTransformer<T, T> {

    override fun apply(it: Flowable<T>): Publisher<T> {
        return it
            .repeatWhen { completions -> completions.delay(duration, unit) }
            .retryWhen { errors -> errors.delay(duration, unit) }
    }
}

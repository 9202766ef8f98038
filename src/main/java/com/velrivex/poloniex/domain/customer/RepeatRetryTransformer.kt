/*
 * Adds repeat and retry handling to a Flowable, with the behaviour chosen by [type]. Only type 0
 * changes the stream.
 */
package com.velrivex.poloniex.domain.customer

import com.velrivex.poloniex.apipolo.okhttp.EntityMapper
import com.velrivex.poloniex.cache.preference.IndexedFunctionAdapter
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

class RepeatRetryTransformer(val type: Int) : FlowableTransformer<Any?, Any?> {

    override fun apply(flowable: Flowable<Any?>): Publisher<Any?> {
        when (type) {
            // Resubscribes on completion and on error as the handlers decide.
            0 -> return flowable
                    .repeatWhen { IndexedFunctionAdapter(4, EntityMapper(24)).apply(it) as Publisher<*> }
                    .retryWhen { IndexedFunctionAdapter(5, EntityMapper(25)).apply(it) as Publisher<*> }

            // Type 1 and every other value return the upstream as it is, with no resubscription.
            1 -> return flowable
            else -> return flowable
        }
    }
}

/*
 * Holds suspension state for emit on ObserveDataMapNotNullCollector as a ContinuationImpl chained
 * to the caller's completion; the file-level suppression lets it reference the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvator.poloniex.main.otc

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObserveDataMapNotNullContinuation(private val outer: ObserveDataMapNotNullCollector,completion: Continuation<Any?>) : ContinuationImpl(completion){
    var result: Any? = null
    var label = 0
    var savedRef0: Any? = null
    var savedInt0 = 0
    var savedRef1: Any? = null
    var savedRef2: Any? = null
    var savedRef3: Any? = null
    var savedRef4: Any? = null

    /**
     * On resume, emit runs again with a null value and this object, and its return value becomes
     * the resume result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any?{
        this.result = result
        // sign bit marks that emit is re-entered on resume
        this.label = this.label or Int.MIN_VALUE
        return outer.emit(null,this)
    }
}

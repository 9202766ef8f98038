@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of the mapping collector's emit.
class ObserveDataMap1Continuation(
    private val owner: ObserveDataMap12,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * The slots l0 to l3 and i0 keep emit's locals alive between suspension and resumption.
     */
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var result: Any? = null
    var label: Int = 0
    var i0: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so emit picks up its saved state.
        this.label = this.label or Integer.MIN_VALUE;
        // The value argument is null because emit restores its arguments from this continuation's
        // saved slots.
        return owner.emit(null, this as Continuation<kotlin.Any>)
    }


}

package com.obvator.poloniex.main.futures.trade.order

import com.obvator.poloniex.main.activity.cm.wallet.WalletCallback3
import io.reactivex.functions.Function3

/** Adapts a Kotlin three-argument function to an RxJava [Function3]; [kind] selects the expected function type. */
class Function3Adapter(val function: kotlin.Function3<*, *, *, *>, val kind: Int) :
    Function3<Any, Any, Any, Any> {
    /**
     * Kinds 0 and 1 must wrap a WalletCallback3 returning Unit; any other kind expects a function
     * returning a Pair. A mismatch throws ClassCastException.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (kind) {
        0 -> (function as WalletCallback3).invoke(t1, t2, t3) as Unit
        1 -> (function as WalletCallback3).invoke(t1, t2, t3) as Unit
        else -> (function as kotlin.Function3<Any, Any, Any, Any>).invoke(t1, t2, t3) as Pair<*, *>
    }
}

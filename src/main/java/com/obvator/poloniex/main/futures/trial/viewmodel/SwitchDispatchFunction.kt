/*
 * Wraps a Kotlin single-argument lambda as an RxJava Function so it can be handed to Rx operators.
 * Every call runs the lambda exactly once.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

/** Rx function that forwards each value to [delegate]; [caseId] decides what is returned. */
class SwitchDispatchFunction(
    val caseId: Int,
    val delegate: Function1<Any?, Any?>,
) : io.reactivex.functions.Function<Any, Any?> {

    /**
     * The delegate runs once whatever caseId holds. Ids outside 0x00..0x1c fall to else, and most
     * ids return the delegate's result unchanged.
     */
    override fun apply(value: Any): Any? {
        return when (caseId) {
            0x00 -> delegate(value)
            0x01 -> delegate(value)
            0x02 -> delegate(value)
            0x03 -> delegate(value)
            0x04 -> delegate(value)
            0x05 -> delegate(value)
            0x06 -> delegate(value)
            0x07 -> delegate(value)
            0x08 -> delegate(value)
            0x09 -> delegate(value)
            0x0a -> delegate(value)
            0x0b -> delegate(value)
            0x0c -> delegate(value)
            0x0d -> delegate(value)
            0x0e -> delegate(value)
            0x0f -> delegate(value)
            // For case 0x10 the delegate runs only for its side effect, and a boxed Int 0 replaces
            // its result.
            0x10 -> delegate(value).let { 0 }
            0x11 -> delegate(value)
            0x12 -> delegate(value)
            // For case 0x13 the delegate's result is dropped and null goes downstream instead.
            0x13 -> delegate(value).let { null }
            0x14 -> delegate(value)
            0x15 -> delegate(value)
            0x16 -> delegate(value)
            0x17 -> delegate(value)
            0x18 -> delegate(value)
            0x19 -> delegate(value)
            0x1a -> delegate(value)
            0x1b -> delegate(value)
            0x1c -> delegate(value)
            else -> delegate(value)
        }
    }
}

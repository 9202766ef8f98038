/*
 * Adapts a Kotlin lambda to an RxJava Function. Every kind calls function the same way, and the
 * default lambda returns its input unchanged.
 */
package com.obvator.poloniex.main

import io.reactivex.functions.Function

/**
 * Maps an emitted value through [function].
 */
class MappingFunction(
    private val kind: Int = 0,
    private val function: (Any) -> Any = { it }
) : Function<Any, Any?> {
    override fun apply(t: Any) = when(kind) {
        0-> { function.invoke(t) }
        1-> { function.invoke(t) }
        2-> { function.invoke(t) }
        3-> { function.invoke(t) }
        else-> {function.invoke(t) }
    }
}

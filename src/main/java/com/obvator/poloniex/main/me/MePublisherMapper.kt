/*
 * Adapts a Kotlin function from String to Publisher into an RxJava Function; both kind branches
 * pass the input string straight to that function.
 */
package com.obvator.poloniex.main.me

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class MePublisherMapper(
    val kind: Int,
    val function: (String) -> Publisher<*>
) : Function<String, Publisher<*>> {

    override fun apply(t: String): Publisher<*> {
        return when (kind) {
            0 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}

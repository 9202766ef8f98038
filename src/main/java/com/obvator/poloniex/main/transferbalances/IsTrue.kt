/*
 * RxJava predicate that returns its input unchanged, so a filter keeps only true values.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Predicate

object IsTrue : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean = it
}

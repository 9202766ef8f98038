/*
 * Turns each Unit emission into the same ViewItems.NoOpResult value, whatever arrives.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToUnitResult : Function<Unit, ViewItems.NoOpResult> {
    override fun apply(it: Unit): ViewItems.NoOpResult = ViewItems.NoOpResult
}

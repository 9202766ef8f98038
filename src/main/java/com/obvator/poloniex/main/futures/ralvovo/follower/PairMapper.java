/*
 * Adapts a stored Kotlin two-argument function to an RxJava BiFunction. apply casts the function
 * to SpotEarnSwitchFunction, calls it with both inputs and casts the result to a Kotlin Pair.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import com.velrivex.poloniex.domain.spotearn.SpotEarnSwitchFunction;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class PairMapper implements BiFunction {
    public final int mode;
    public final Function2 function;

    public PairMapper(int i, Function2 function) {
        this.mode = i;
        this.function = function;
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Both mode branches make the same call, so mode does not change the result. A non-Pair
        // result throws ClassCastException.
        switch (this.mode) {
            case 0:
                return (Pair) ((SpotEarnSwitchFunction) this.function).invoke(first, second);
            default:
                return (Pair) ((SpotEarnSwitchFunction) this.function).invoke(first, second);
        }
    }
}

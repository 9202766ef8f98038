/*
 * Adapts a Kotlin Function1 that returns a Boolean into an RxJava Predicate so it can filter a
 * stream; the type tag picks which handler class the function is cast to before it is called.
 */
package com.obvator.poloniex.main.me;

import com.obvator.poloniex.main.home.HomeEventHandler;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class MePredicate implements Predicate {
    public final int type;
    public final Function1 function;

    public MePredicate(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object item) {
        switch (this.type) {
            case 0:
                // The result is cast to Boolean and unboxed, so a handler that returns null or a
                // non-Boolean throws instead of filtering.
                return ((Boolean) ((HomeEventHandler) this.function).invoke(item)).booleanValue();
            default:
                // Every tag other than 0 uses this handler.
                return ((Boolean) ((MeResultHandler) this.function).invoke(item)).booleanValue();
        }
    }
}

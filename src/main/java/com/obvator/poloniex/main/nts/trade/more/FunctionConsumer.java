/*
 * Adapts a Kotlin Function1 into an RxJava Consumer, so each value the consumer accepts is passed
 * straight to the wrapped function. The selector field picks a switch case, but every case,
 * including default, makes the same invoke call, so the selector never changes the outcome.
 */
package com.obvator.poloniex.main.nts.trade.more;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final int selector;
    public final Function1 function;

    public FunctionConsumer(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final void accept(Object it) {
        switch (selector) {
            case 0:
                function.invoke(it);
                break;
            case 1:
                function.invoke(it);
                break;
            case 2:
                function.invoke(it);
                break;
            case 3:
                function.invoke(it);
                break;
            default:
                function.invoke(it);
                break;
        }
    }
}

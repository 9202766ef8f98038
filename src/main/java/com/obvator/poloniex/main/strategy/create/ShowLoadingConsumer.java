/*
 * An RxJava Consumer that passes each emitted item to its wrapped function, and the id does not
 * change that path. The function must be a ShowLoadingFunction, or the cast throws
 * ClassCastException on the first item.
 */
package com.obvator.poloniex.main.strategy.create;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ShowLoadingConsumer implements Consumer {
    public final int id;
    public final Function1 function;

    public ShowLoadingConsumer(int id, Function1 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final void accept(Object item) {
        switch (this.id) {
            case 0:
                ((ShowLoadingFunction) function).invoke(item);
                return;
            default:
                ((ShowLoadingFunction) function).invoke(item);
                return;
        }
    }
}

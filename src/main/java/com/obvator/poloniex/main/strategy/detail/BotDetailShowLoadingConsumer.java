/*
 * An RxJava Consumer that hands each emitted item to its wrapped function, which it casts to
 * BotDetailShowLoadingFunction before calling invoke. That function ignores the item and shows the
 * bot-detail loading dialog, so an emission only triggers the dialog.
 */
package com.obvator.poloniex.main.strategy.detail;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class BotDetailShowLoadingConsumer implements Consumer {
    public final int id;
    public final Function1 function;

    public BotDetailShowLoadingConsumer(int id, Function1 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final void accept(Object item) {
        // Ids 0 to 3 and any other value all take the same cast and call. A function of another
        // type throws ClassCastException here on the first item.
        switch (this.id) {
            case 0:
                ((BotDetailShowLoadingFunction) function).invoke(item);
                return;
            case 1:
                ((BotDetailShowLoadingFunction) function).invoke(item);
                return;
            case 2:
                ((BotDetailShowLoadingFunction) function).invoke(item);
                return;
            case 3:
                ((BotDetailShowLoadingFunction) function).invoke(item);
                return;
            default:
                ((BotDetailShowLoadingFunction) function).invoke(item);
                return;
        }
    }
}

/*
 * RxJava Consumer that hands each emitted value to its handler. Both kind branches do the same
 * thing.
 */
package com.obvator.poloniex.main.strategy.invest;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("Convert2Lambda")
public final class LoadingDialogConsumer implements Consumer {

    public final int kind;
    public final Function1 handler;

    public LoadingDialogConsumer(int kind, Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object p1) {
        switch (kind) {
            case 0:
                ((LoadingDialogShower) handler).invoke(p1);
                break;
            default:
                ((LoadingDialogShower) handler).invoke(p1);
                break;
        }
    }
}

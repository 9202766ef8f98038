/*
 * RxJava Consumer that forwards each emitted value to a stored Kotlin callback, with mode choosing
 * which callback type the value is cast to.
 */
package com.obvator.poloniex.main.earn.subscribe;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ResultConsumer implements Consumer {
    public final int mode;
    public final Function1 callback;

    public ResultConsumer(int i, Function1 function) {
        this.mode = i;
        this.callback = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Mode 0 requires callback to be a SubscribeFragmentValueHandler and any other mode
        // requires a SpotEarnSubscribeActions; a mismatch throws ClassCastException on the first
        // accept.
        switch (this.mode) {
            case 0:
                SubscribeFragmentValueHandler subscribeFragmentValueHandler = (SubscribeFragmentValueHandler) this.callback;
                int i = SpotEarnSubscribeFragment.RATE_LINE_COLOR_1;
                subscribeFragmentValueHandler.invoke(obj);
                return;
            default:
                ((SpotEarnSubscribeActions) this.callback).invoke(obj);
                return;
        }
    }
}

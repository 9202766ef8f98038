/*
 * RxJava Consumer that ignores the emitted value and passes a text to Timber.a.a, which a_2.f
 * builds from the stored mode and "setFeeMode success, mode=".
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class FeeModeConsumer<T> implements Consumer<T> {
    public final int mode;

    public FeeModeConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(T it) {
        Timber.a.a(android.support.v4.media.a_2.f(mode, "setFeeMode success, mode="));
    }
}

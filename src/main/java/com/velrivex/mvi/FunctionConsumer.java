/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each value given to accept is
 * passed to the stored callback, and the callback's return value is dropped. The int kind, fixed
 * at construction, only chooses which branch of the switch runs.
 */
package com.velrivex.mvi;

import com.velrivex.poloniex.domain.navigation.NavigationManager;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    public FunctionConsumer(int n, Function1 function1) {
        this.kind = n;
        this.callback = function1;
    }

    @Override
    public final void accept(Object object) {
        int n = this.kind;
        Function1 function1 = this.callback;
        // Every branch passes the value to callback unchanged. Kind 0 and kind 1 take their own
        // cases, and any other value, negative ones included, takes the default case.
        switch (n) {
            case 0: {
                function1.invoke(object);
                break;
            }
            case 1: {
                function1.invoke(object);
                break;
            }
            default: {
                NavigationManager.Companion companion = NavigationManager.Companion;
                function1.invoke(object);
            }
        }
    }
}

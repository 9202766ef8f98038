/*
 * RxJava Consumer that forwards each emitted item to a stored Kotlin Function1, casting it to a
 * concrete type chosen by the variant. Variant 2 expects an ActionDispatcher, and every other
 * variant expects a SecurityViewModelCallback.
 */
package com.belbetor.securitycenter.security;

import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ForwardingConsumer implements Consumer {
    public final int variant;
    public final Function1 callback;

            public ForwardingConsumer(int i, Function1 function1) {
        this.variant = i;
        this.callback = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The callback passed to the constructor must match the variant's cast: an
        // ActionDispatcher for 2, a SecurityViewModelCallback otherwise. A mismatch throws
        // ClassCastException on the first accept.
        switch (this.variant) {
            case 0:
                ((SecurityViewModelCallback) this.callback).invoke(obj);
                return;
            case 1:
                ((SecurityViewModelCallback) this.callback).invoke(obj);
                return;
            case 2:
                ((ActionDispatcher) this.callback).invoke(obj);
                return;
            case 3:
                ((SecurityViewModelCallback) this.callback).invoke(obj);
                return;
            case 4:
                ((SecurityViewModelCallback) this.callback).invoke(obj);
                return;
            default:
                ((SecurityViewModelCallback) this.callback).invoke(obj);
                return;
        }
    }
}

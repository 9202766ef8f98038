/*
 * Adapts a Kotlin Function1 callback to an RxJava Consumer. Every case of the switch, default
 * included, invokes the callback with the received item and returns, so actionId does not change
 * what happens. A null callback throws NullPointerException on the first accept.
 */
package com.belbetor.securitycenter.accountactivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class AccountActivityConsumer implements Consumer {
    public final int actionId;
    public final Function1 callback;

    public AccountActivityConsumer(int actionId, Function1 callback) {
        this.actionId = actionId;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object item) {
        // Example: actionId 3 and actionId 42 both end in callback.invoke(item), the first through
        // case 3 and the second through default.
        switch (this.actionId) {
            case 0:
                this.callback.invoke(item);
                return;
            case 1:
                this.callback.invoke(item);
                return;
            case 2:
                this.callback.invoke(item);
                return;
            case 3:
                this.callback.invoke(item);
                return;
            case 4:
                this.callback.invoke(item);
                return;
            case 5:
                this.callback.invoke(item);
                return;
            case 6:
                this.callback.invoke(item);
                return;
            default:
                this.callback.invoke(item);
                return;
        }
    }
}

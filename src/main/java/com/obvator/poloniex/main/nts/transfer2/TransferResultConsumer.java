package com.obvator.poloniex.main.nts.transfer2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts an RxJava Consumer to a Kotlin Function1. Both branches forward the item as is and drop
 * the callback's result.
 */
public final class TransferResultConsumer implements Consumer {
    // Selects which branch this instance takes.
    public final int caseIndex;
    public final Function1 callback;

    public TransferResultConsumer(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(item);
                return;
            default:
                this.callback.invoke(item);
                return;
        }
    }
}

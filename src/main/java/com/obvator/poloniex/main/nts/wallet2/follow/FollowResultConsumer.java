package com.obvator.poloniex.main.nts.wallet2.follow;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts an RxJava Consumer to a Kotlin Function1. All four branches pass the item on as is, so
 * caseIndex does not change behaviour, and the callback's result is dropped.
 */
public final class FollowResultConsumer implements Consumer {
    // Selects which branch this instance takes.
    public final int caseIndex;
    public final Function1 callback;

    public FollowResultConsumer(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(item);
                return;
            case 1:
                this.callback.invoke(item);
                return;
            case 2:
                this.callback.invoke(item);
                return;
            default:
                this.callback.invoke(item);
                return;
        }
    }
}

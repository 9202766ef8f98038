/*
 * RxJava Consumer that forwards every emitted item unchanged to a wrapped one-argument Kotlin
 * function. The kind selects which fragment companion is read: buy detail, sell detail or status
 * success. That read only fills a local, so every kind ends in the same callback call.
 */
package com.obvator.poloniex.main.otc;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class OtcOrderDetailConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    /**
     * Takes kind first, unlike the dialog actions in this package, which take their target first.
     */
    public OtcOrderDetailConsumer(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                OtcOrderBuyDetailFragment.Companion companion = OtcOrderBuyDetailFragment.companion;
                // The callback's return value is discarded because Consumer.accept returns void.
                function1.invoke(obj);
                return;
            case 1:
                OtcOrderSellDetailFragment.Companion companion2 = OtcOrderSellDetailFragment.companion;
                function1.invoke(obj);
                return;
            case 2:
                OtcOrderStatusSuccessFragment.Companion companion3 = OtcOrderStatusSuccessFragment.companion;
                function1.invoke(obj);
                return;
            default:
                OtcOrderStatusSuccessFragment.Companion companion4 = OtcOrderStatusSuccessFragment.companion;
                function1.invoke(obj);
                return;
        }
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so it can be passed where a
 * Consumer is expected. Both branches forward the received item unchanged, so the type has no
 * effect on behavior. The function must be a WithdrawalCurrencySelectionCallback, because accept
 * casts it first and any other Function1 throws ClassCastException on the first item.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class WithdrawalCurrencySelectionConsumer implements Consumer {
    public final int type;
    public final Function1 function;

    public WithdrawalCurrencySelectionConsumer(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        WithdrawalCurrencySelectionCallback callback = (WithdrawalCurrencySelectionCallback) this.function;
        switch (i) {
            case 0:
                WithdrawalCurrencySelectionNewViewModel.Companion firstCompanion = WithdrawalCurrencySelectionNewViewModel.Companion;
                callback.invoke(obj);
                return;
            default:
                WithdrawalCurrencySelectionNewViewModel.Companion defaultCompanion = WithdrawalCurrencySelectionNewViewModel.Companion;
                callback.invoke(obj);
                return;
        }
    }
}

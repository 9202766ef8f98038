/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Each value passed to accept goes unchanged to
 * the function's invoke, and the return value is dropped. caseId only picks the type the function
 * is cast to first.
 */
package com.obvator.poloniex.main.nts.markets;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class DispatchingConsumer implements Consumer {
    public final int caseId;
    public final Function1 function;

    public DispatchingConsumer(int caseId, Function1 function1) {
        this.caseId = caseId;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Case 3 expects a ResultHandler, the default expects a SpotMarketDetailCallback2, and 0
        // to 2 and 4 to 7 expect a SpotMarketDetailCallback. A function of another type throws
        // ClassCastException from accept, and the value never reaches it.
        switch (this.caseId) {
            case 0:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 1:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 2:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 3:
                ((ResultHandler) this.function).invoke(obj);
                return;
            case 4:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 5:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 6:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 7:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            default:
                ((SpotMarketDetailCallback2) this.function).invoke(obj);
                return;
        }
    }
}

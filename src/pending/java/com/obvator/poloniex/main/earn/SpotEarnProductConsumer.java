/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. accept casts the function according to kind,
 * calls it with each value and discards its result.
 */
package com.obvator.poloniex.main.earn;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class SpotEarnProductConsumer implements Consumer {
    public final int kind;
    /**
     * Its real type depends on kind: SpotEarnUiReducer for 1, and SpotEarnAdapterTimerAction for 0
     * or any other value; a wrong pairing throws ClassCastException in accept.
     */
    public final Function1 function;

    public SpotEarnProductConsumer(int kind, Function1 function1) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Function1 function1 = this.function;
        switch (kind) {
            case 0: {
                SpotEarnAdapterTimerAction timerAction = (SpotEarnAdapterTimerAction) function1;
                int defaultValue = SpotEarnProductAdapter.DEFAULT_VALUE;
                timerAction.invoke(value);
                return;
            }
            case 1: {
                SpotEarnUiReducer reducer = (SpotEarnUiReducer) function1;
                int defaultValue = SpotEarnProductAdapter.DEFAULT_VALUE;
                reducer.invoke(value);
                return;
            }
            default:
                ((SpotEarnAdapterTimerAction) function1).invoke(value);
                return;
        }
    }
}

/*
 * An RxJava Consumer that forwards each value to a Kotlin one-argument function set at
 * construction, using the final kind only to choose the cast applied before invoke. ResultMapper
 * covers kinds 0, 2, 5, 7, 9, 11, 13, 14, 17, 19, 21, 23, 24, 27 and anything negative or above
 * 28. MultiActionFunction covers 1, 3, 4, 8, 10, 12, 16, 20, 26 and 28. CallbackLambda covers 15,
 * 22 and 25, MultiLambda covers 6, and NavigationResultHandler covers 18.
 */
package app.jsbridge;

import com.velrivex.poloniex.domain.navigation.NavigationResultHandler;
import com.obvator.poloniex.CallbackLambda;
import com.obvator.poloniex.main.search.result.MultiActionFunction;
import com.obvator.poloniex.main.withdrawal2.currency.MultiLambda;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    /**
     * The parameter named function carries the integer kind and the one named method carries the
     * function; both are stored as given, without checks.
     */
    public FunctionConsumer(int function, Function1 method) {
        this.kind = function;
        this.function = method;
    }

    @Override
    public final void accept(Object object) {
        // Whatever invoke returns is dropped. A kind paired with a function of another type throws
        // a ClassCastException on the first value; for example, kind 6 with a ResultMapper fails
        // on the cast to MultiLambda.
        switch (this.kind) {
            case 0: ((ResultMapper) this.function).invoke(object); return;
            case 1: ((MultiActionFunction) this.function).invoke(object); return;
            case 2: ((ResultMapper) this.function).invoke(object); return;
            case 3: ((MultiActionFunction) this.function).invoke(object); return;
            case 4: ((MultiActionFunction) this.function).invoke(object); return;
            case 5: ((ResultMapper) this.function).invoke(object); return;
            case 6: ((MultiLambda) this.function).invoke(object); return;
            case 7: ((ResultMapper) this.function).invoke(object); return;
            case 8: ((MultiActionFunction) this.function).invoke(object); return;
            case 9: ((ResultMapper) this.function).invoke(object); return;
            case 10: ((MultiActionFunction) this.function).invoke(object); return;
            case 11: ((ResultMapper) this.function).invoke(object); return;
            case 12: ((MultiActionFunction) this.function).invoke(object); return;
            case 13: ((ResultMapper) this.function).invoke(object); return;
            case 14: ((ResultMapper) this.function).invoke(object); return;
            case 15: ((CallbackLambda) this.function).invoke(object); return;
            case 16: ((MultiActionFunction) this.function).invoke(object); return;
            case 17: ((ResultMapper) this.function).invoke(object); return;
            case 18: ((NavigationResultHandler) this.function).invoke(object); return;
            case 19: ((ResultMapper) this.function).invoke(object); return;
            case 20: ((MultiActionFunction) this.function).invoke(object); return;
            case 21: ((ResultMapper) this.function).invoke(object); return;
            case 22: ((CallbackLambda) this.function).invoke(object); return;
            case 23: ((ResultMapper) this.function).invoke(object); return;
            case 24: ((ResultMapper) this.function).invoke(object); return;
            case 25: ((CallbackLambda) this.function).invoke(object); return;
            case 26: ((MultiActionFunction) this.function).invoke(object); return;
            case 27: ((ResultMapper) this.function).invoke(object); return;
            case 28: ((MultiActionFunction) this.function).invoke(object); return;
            default: ((ResultMapper) this.function).invoke(object); return;
        }
    }
}

/*
 * RxJava Consumer that forwards each emitted item to a wrapped Kotlin Function1. classId selects
 * the concrete callback type the function is cast to before invoke. Every branch passes the item
 * unchanged and ignores the result.
 */
package com.obvator.poloniex.main.kyc;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final int classId;
    public final Function1 function;

    public FunctionConsumer(int classId, Function1 function) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void accept(Object item) {
        Function1 function = this.function;
        // The stored function must match classId. Ids 0, 1 and 8 expect KycFirstViewModelCallback,
        // KycFlowLambda and KycStatusViewModelCallback. Ids 2 to 4 expect
        // KycSecondViewModelAction, and ids 5 to 7 expect KycThirdViewModelAction. Id 9 and above,
        // or any negative id, expects KycVerifyShowLoading. A mismatch throws ClassCastException
        // when accept runs, not at construction.
        switch (this.classId) {
            case 0:
                ((KycFirstViewModelCallback) function).invoke(item);
                return;
            case 1:
                ((KycFlowLambda) function).invoke(item);
                return;
            case 2:
                ((KycSecondViewModelAction) function).invoke(item);
                return;
            case 3:
                ((KycSecondViewModelAction) function).invoke(item);
                return;
            case 4:
                ((KycSecondViewModelAction) function).invoke(item);
                return;
            case 5:
                ((KycThirdViewModelAction) function).invoke(item);
                return;
            case 6:
                ((KycThirdViewModelAction) function).invoke(item);
                return;
            case 7:
                ((KycThirdViewModelAction) function).invoke(item);
                return;
            case 8:
                ((KycStatusViewModelCallback) function).invoke(item);
                return;
            case 9:
                ((KycVerifyShowLoading) function).invoke(item);
                return;
            case 10:
                ((KycVerifyShowLoading) function).invoke(item);
                return;
            case 11:
                ((KycVerifyShowLoading) function).invoke(item);
                return;
            case 12:
                ((KycVerifyShowLoading) function).invoke(item);
                return;
            default:
                ((KycVerifyShowLoading) function).invoke(item);
                return;
        }
    }
}

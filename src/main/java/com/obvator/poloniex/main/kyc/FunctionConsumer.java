package com.obvator.poloniex.main.kyc;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to an RxJava Consumer. classId must match the concrete class of the function,
 * since every case casts to that class.
 */
public final class FunctionConsumer implements Consumer {
    public final int classId;
    public final Function1 function;

    public FunctionConsumer(int i, Function1 function1) {
        this.classId = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Function1 function1 = this.function;
        // 0 is KycFirstViewModelCallback, 1 is KycFlowLambda, 2–4 are KycSecondViewModelAction,
        // 5–7 are KycThirdViewModelAction and 8 is KycStatusViewModelCallback. Any other value is
        // KycVerifyShowLoading. A wrong pairing fails on the first event.
        switch (i) {
            case 0:
                ((KycFirstViewModelCallback) function1).invoke(obj);
                return;
            case 1:
                ((KycFlowLambda) function1).invoke(obj);
                return;
            case 2:
                ((KycSecondViewModelAction) function1).invoke(obj);
                return;
            case 3:
                ((KycSecondViewModelAction) function1).invoke(obj);
                return;
            case 4:
                ((KycSecondViewModelAction) function1).invoke(obj);
                return;
            case 5:
                ((KycThirdViewModelAction) function1).invoke(obj);
                return;
            case 6:
                ((KycThirdViewModelAction) function1).invoke(obj);
                return;
            case 7:
                ((KycThirdViewModelAction) function1).invoke(obj);
                return;
            case 8:
                ((KycStatusViewModelCallback) function1).invoke(obj);
                return;
            case 9:
                ((KycVerifyShowLoading) function1).invoke(obj);
                return;
            case 10:
                ((KycVerifyShowLoading) function1).invoke(obj);
                return;
            case 11:
                ((KycVerifyShowLoading) function1).invoke(obj);
                return;
            case 12:
                ((KycVerifyShowLoading) function1).invoke(obj);
                return;
            default:
                ((KycVerifyShowLoading) function1).invoke(obj);
                return;
        }
    }
}

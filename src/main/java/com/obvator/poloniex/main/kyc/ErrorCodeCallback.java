/*
 * Splits a (code, message) result into success and failure. Code 0 runs the target as a
 * no-argument callback, and any other code is passed on as text, with the message, to the error
 * callback. Variants 0 to 2 share this logic, and any other variant returns Unit without calling
 * either callback.
 */
package com.obvator.poloniex.main.kyc;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorCodeCallback implements Function2<Integer, String, Unit> {
    public final int variant;
    /**
     * Held as Object and cast to Function0 only in variants 0 to 2, so for those variants it must
     * be a Function0 or null, or the cast throws ClassCastException.
     */
    public final Object target;
    public final Function2 errorCallback;

    public ErrorCodeCallback(Object target, Function2 errorCallback, int variant) {
        this.variant = variant;
        this.target = target;
        this.errorCallback = errorCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Integer boxedCode, String message) {
        int code = boxedCode;
        switch (this.variant) {
            case 0: {
                Function0 onSuccess = (Function0) this.target;
                // Zero is the only success value. Example: code 0 calls onSuccess, while code -1
                // calls the error callback with "-1" and the message, or "" if the message is
                // null.
                if (code == 0) {
                    if (onSuccess != null) {
                        onSuccess.invoke();
                    }
                } else if (this.errorCallback != null) {
                    this.errorCallback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onSuccess = (Function0) this.target;
                if (code == 0) {
                    if (onSuccess != null) {
                        onSuccess.invoke();
                    }
                } else if (this.errorCallback != null) {
                    this.errorCallback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 onSuccess = (Function0) this.target;
                if (code == 0) {
                    if (onSuccess != null) {
                        onSuccess.invoke();
                    }
                } else if (this.errorCallback != null) {
                    this.errorCallback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            }
            default:
                // The default variant (a KycFirstStateReducer of another first-step view model,
                // which nothing here builds) is left out.
                return Unit.INSTANCE;
        }
    }
}

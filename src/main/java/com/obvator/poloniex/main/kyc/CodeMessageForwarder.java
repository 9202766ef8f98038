/*
 * Adapts an (int code, String message) callback into a (String, String) callback. invoke unboxes
 * the code, turns it into its decimal text and forwards that text with the message to the wrapped
 * callback, then returns Unit. The variant number picks a switch case, but every case does the
 * same forwarding, so instances differ only in the callback they wrap.
 */
package com.obvator.poloniex.main.kyc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CodeMessageForwarder implements Function2 {
    public final int variant;
    /**
     * May be null, in which case invoke forwards nothing and still returns Unit.
     */
    public final Function2 callback;

    public CodeMessageForwarder(int variant, Function2 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object codeArgument, Object messageArgument) {
        // The casts assume an Integer and a String or null; another type throws
        // ClassCastException, and a null code throws NullPointerException on unboxing.
        int code = (Integer) codeArgument;
        String message = (String) messageArgument;
        Function2 callback = this.callback;
        switch (this.variant) {
            case 0:
                if (callback != null) {
                    // Example: code 401 with a null message reaches the callback as "401" and "",
                    // so the wrapped callback never receives a null message.
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            case 1:
                if (callback != null) {
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            case 2:
                if (callback != null) {
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            case 3:
                if (callback != null) {
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            case 4:
                if (callback != null) {
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            case 5:
                if (callback != null) {
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            case 6:
                if (callback != null) {
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            case 7:
                if (callback != null) {
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
            default:
                if (callback != null) {
                    callback.invoke(String.valueOf(code), message == null ? "" : message);
                }
                return Unit.INSTANCE;
        }
    }
}

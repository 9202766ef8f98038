/*
 * Kotlin two-argument callback that takes an Integer code and a String message and logs them
 * through Timber, with classId choosing the form.
 */
package com.obvator.poloniex.main.kyc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class CountryCodeErrorLogger implements Function2 {
    public final int classId;

    public CountryCodeErrorLogger(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object codeArgument, Object messageArgument) {
        Integer code = (Integer) codeArgument;
        // Id 0 logs an error with both values, so code 404 and message "x" give "[404, x]". Any
        // other id logs only the message at debug level.
        switch (this.classId) {
            case 0:
                int codeValue = code.intValue();
                String errorMessage = (String) messageArgument;
                Timber.e("Fetching Current Country code failed: [" + codeValue + ", " + errorMessage + "]");
                return Unit.INSTANCE;
            default:
                // The code is still unboxed, so a null code throws NullPointerException even
                // though only the message is logged.
                code.intValue();
                String message = (String) messageArgument;
                Timber.d(message);
                return Unit.INSTANCE;
        }
    }
}

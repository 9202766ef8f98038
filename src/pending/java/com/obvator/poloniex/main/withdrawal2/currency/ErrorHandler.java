/*
 * Kotlin error callback that turns a Throwable into an (error code, message) pair for an optional
 * two-argument callback, and passes the Throwable to Timber.a.i before or after that callback
 * depending on type.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import com.velrivex.poloniex.apipolo.exception.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class ErrorHandler implements Function1<Throwable, Unit> {
    public final int type;
    public final Function2 callback;

    public ErrorHandler(int type, Function2 function2) {
        this.type = type;
        this.callback = function2;
    }

    @Override
    public final Unit invoke(Throwable error) {
        // variant 0 logs before reporting, the others after
        if (type == 0) {
            Timber.a.i(error);
        }
        final Function2 function2 = this.callback;
        // A null callback skips reporting, but the Throwable still reaches Timber.a.i.
        if (function2 != null) {
            String errorCode;
            String errorMsg;
            // ApiException supplies its own code and message. A null message becomes an empty
            // string, while a null code is passed through as null.
            if (error instanceof ApiException) {
                errorCode = ((ApiException) error).getErrorCode();
                errorMsg = ((ApiException) error).getErrorMsg();
                if (errorMsg == null) {
                    errorMsg = "";
                }
                function2.invoke(errorCode, errorMsg);
            } else {
                // Any other Throwable is reported with code "-1" and its localized message, so an
                // exception with no message arrives as ("-1", "").
                errorCode = "-1";
                errorMsg = error.getLocalizedMessage();
                if (errorMsg == null) {
                    errorMsg = "";
                }
                function2.invoke(errorCode, errorMsg);
            }
        }
        // If the callback throws, this step is skipped and the error is not passed on.
        if (type != 0) {
            Timber.a.i(error);
        }
        return Unit.INSTANCE;
    }
}

package com.obvator.poloniex.main.kyc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

/**
 * Callback taking an Integer code and a String message. classId 0 combines both into one text, and
 * any other value passes on only the message.
 */
public final class CountryCodeErrorLogger implements Function2 {
    public final int classId;

    public CountryCodeErrorLogger(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Integer code = (Integer) obj;
        switch (i) {
            case 0:
                int intValue = code.intValue();
                String errorMessage = (String) obj2;
                Timber.e("Fetching Current Country code failed: [" + intValue + ", " + errorMessage + "]");
                return Unit.INSTANCE;
            default:
                // The result of unboxing is discarded, but a null code still throws
                // NullPointerException here.
                code.intValue();
                String message = (String) obj2;
                Timber.d(message);
                return Unit.INSTANCE;
        }
    }
}

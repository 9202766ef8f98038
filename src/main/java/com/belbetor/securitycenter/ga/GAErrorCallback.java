/*
 * Turns a (code, message) error into a toast error on the GA view model. The code is only unboxed,
 * and every callbackType shows the message through sendToastError.
 */
package com.belbetor.securitycenter.ga;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class GAErrorCallback implements Function2 {
    public final int callbackType;
    public final GAViewModel viewModel;

    public GAErrorCallback(GAViewModel viewModel, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object codeArgument, Object messageArgument) {
        ((Integer) codeArgument).intValue();
        String message = (String) messageArgument;
        switch (this.callbackType) {
            case 0:
                this.viewModel.sendToastError(message);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.sendToastError(message);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.sendToastError(message);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.sendToastError(message);
                return Unit.INSTANCE;
            // Any callbackType other than 0 to 3 also writes the message to the Timber debug log
            // before it shows the toast.
            default:
                Timber.Forest.d(message);
                this.viewModel.sendToastError(message);
                return Unit.INSTANCE;
        }
    }
}

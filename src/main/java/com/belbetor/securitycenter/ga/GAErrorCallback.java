package com.belbetor.securitycenter.ga;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class GAErrorCallback implements Function2 {
    public final int callbackType;
    public final GAViewModel viewModel;

    public GAErrorCallback(GAViewModel gAViewModel, int i) {
        this.callbackType = i;
        this.viewModel = gAViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        String str = (String) obj2;
        // Types 0 to 3 only show the error toast; any other type first logs the message through
        // Timber at debug level.
        switch (this.callbackType) {
            case 0:
                this.viewModel.sendToastError(str);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.sendToastError(str);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.sendToastError(str);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.sendToastError(str);
                return Unit.INSTANCE;
            default:
                Timber.Forest.d(str);
                this.viewModel.sendToastError(str);
                return Unit.INSTANCE;
        }
    }
}

package com.belbetor.securityverify.verify;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error callback in which every variant forwards the same code and message to sendError.
 */
public final class SecurityVerifyResultCallback implements Function2 {
    public final int variant;
    public final SecurityVerifyFragmentViewModel viewModel;

            public SecurityVerifyResultCallback(SecurityVerifyFragmentViewModel securityVerifyFragmentViewModel, int i) {
        this.variant = i;
        this.viewModel = securityVerifyFragmentViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        SecurityVerifyFragmentViewModel securityVerifyFragmentViewModel = this.viewModel;
        // The first argument must be an Integer and the second a String, or these casts throw
        // ClassCastException.
        Integer code = (Integer) obj;
        // Unboxing throws NullPointerException on a null code, before sendError can be reached.
        code.intValue();
        String str = (String) obj2;
        switch (i) {
            case 0:
                securityVerifyFragmentViewModel.sendError(code, str);
                return Unit.INSTANCE;
            case 1:
                securityVerifyFragmentViewModel.sendError(code, str);
                return Unit.INSTANCE;
            default:
                securityVerifyFragmentViewModel.sendError(code, str);
                return Unit.INSTANCE;
        }
    }
}

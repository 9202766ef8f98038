/*
 * Two-argument callback that passes an Integer code and a String message to the view model's
 * sendError. Each of the three switch branches makes the identical call.
 */
package com.belbetor.securityverify.verify;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecurityVerifyResultCallback implements Function2 {
    public final int variant;
    public final SecurityVerifyFragmentViewModel viewModel;

    public SecurityVerifyResultCallback(SecurityVerifyFragmentViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object codeArgument, Object messageArgument) {
        SecurityVerifyFragmentViewModel viewModel = this.viewModel;
        Integer code = (Integer) codeArgument;
        // The unboxed value is discarded; the call's only effect is a NullPointerException when
        // the code is null.
        code.intValue();
        String message = (String) messageArgument;
        // Variants 0, 1 and any other value all forward to sendError in the same way.
        switch (this.variant) {
            case 0:
                viewModel.sendError(code, message);
                return Unit.INSTANCE;
            case 1:
                viewModel.sendError(code, message);
                return Unit.INSTANCE;
            default:
                viewModel.sendError(code, message);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Wraps an OtcConfirmCancelDialog and an integer kind as a no-argument Kotlin callback. With kind
 * 0, invoking it runs the dialog's confirm callback and then dismisses the dialog. Any other kind
 * only dismisses.
 */
package com.obvator.poloniex.main.otc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtcConfirmCancelAction implements Function0 {
    /**
     * Selects the branch in invoke: 0 confirms and then dismisses, and every other value just
     * dismisses.
     */
    public final int kind;
    public final OtcConfirmCancelDialog dialog;

    public OtcConfirmCancelAction(OtcConfirmCancelDialog otcConfirmCancelDialog, int i) {
        this.kind = i;
        this.dialog = otcConfirmCancelDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        OtcConfirmCancelDialog otcConfirmCancelDialog = this.dialog;
        switch (i) {
            case 0:
                // If the confirm callback throws, the dismiss call below is skipped.
                otcConfirmCancelDialog.getOnConfirmClicked().invoke();
                otcConfirmCancelDialog.getDialog().dismiss();
                return Unit.INSTANCE;
            case 1:
                otcConfirmCancelDialog.getDialog().dismiss();
                return Unit.INSTANCE;
            default:
                otcConfirmCancelDialog.getDialog().dismiss();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Wraps an OtcConfirmCancelAppealDialog and an integer kind as a no-argument Kotlin callback. With
 * kind 0, invoking it runs the dialog's confirm callback and then dismisses the dialog. Every
 * other kind, including 1, only dismisses.
 */
package com.obvator.poloniex.main.otc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtcConfirmCancelAppealAction implements Function0 {
    /**
     * Only 0 is treated specially, so any unknown value behaves like a plain cancel.
     */
    public final int kind;
    public final OtcConfirmCancelAppealDialog dialog;

    public OtcConfirmCancelAppealAction(OtcConfirmCancelAppealDialog otcConfirmCancelAppealDialog, int i) {
        this.kind = i;
        this.dialog = otcConfirmCancelAppealDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        OtcConfirmCancelAppealDialog otcConfirmCancelAppealDialog = this.dialog;
        switch (i) {
            case 0:
                // Confirm runs first, so an exception thrown here leaves the dialog open.
                otcConfirmCancelAppealDialog.getOnConfirmClicked().invoke();
                otcConfirmCancelAppealDialog.getDialog().dismiss();
                return Unit.INSTANCE;
            case 1:
                otcConfirmCancelAppealDialog.getDialog().dismiss();
                return Unit.INSTANCE;
            default:
                otcConfirmCancelAppealDialog.getDialog().dismiss();
                return Unit.INSTANCE;
        }
    }
}

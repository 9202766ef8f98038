/*
 * Wraps an OtcConfirmPayDialog and an integer kind as a no-argument Kotlin callback. With kind 0,
 * invoking it runs the dialog's confirm callback and then dismisses the dialog. Any other kind
 * only dismisses.
 */
package com.obvator.poloniex.main.otc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtcConfirmPayAction implements Function0 {
    /**
     * Selects the branch in invoke: 0 confirms, and all other values cancel.
     */
    public final int kind;
    public final OtcConfirmPayDialog dialog;

    public OtcConfirmPayAction(OtcConfirmPayDialog otcConfirmPayDialog, int i) {
        this.kind = i;
        this.dialog = otcConfirmPayDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        OtcConfirmPayDialog otcConfirmPayDialog = this.dialog;
        switch (i) {
            case 0:
                // If this callback throws, the dismiss below never runs.
                otcConfirmPayDialog.getOnConfirmClicked().invoke();
                otcConfirmPayDialog.getDialog().dismiss();
                return Unit.INSTANCE;
            case 1:
                otcConfirmPayDialog.getDialog().dismiss();
                return Unit.INSTANCE;
            default:
                otcConfirmPayDialog.getDialog().dismiss();
                return Unit.INSTANCE;
        }
    }
}

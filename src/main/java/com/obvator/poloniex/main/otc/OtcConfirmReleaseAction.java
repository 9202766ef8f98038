/*
 * Wraps an OtcConfirmReleaseDialog and an integer kind as a no-argument Kotlin callback. With kind
 * 0, invoking it runs the dialog's confirm callback and then dismisses the dialog. Any other kind
 * only dismisses.
 */
package com.obvator.poloniex.main.otc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtcConfirmReleaseAction implements Function0 {
    /**
     * Selects the branch in invoke: 0 confirms, and all other values only dismiss.
     */
    public final int kind;
    public final OtcConfirmReleaseDialog dialog;

    public OtcConfirmReleaseAction(OtcConfirmReleaseDialog otcConfirmReleaseDialog, int i) {
        this.kind = i;
        this.dialog = otcConfirmReleaseDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        OtcConfirmReleaseDialog otcConfirmReleaseDialog = this.dialog;
        switch (i) {
            case 0:
                // Reads the dialog's fields directly, and an exception here skips the dismiss.
                otcConfirmReleaseDialog.onConfirmClicked.invoke();
                otcConfirmReleaseDialog.dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                otcConfirmReleaseDialog.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                otcConfirmReleaseDialog.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}

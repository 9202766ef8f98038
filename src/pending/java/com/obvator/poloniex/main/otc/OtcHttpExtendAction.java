/*
 * Wraps an OtcHttpExtendDialog and an integer kind as a no-argument Kotlin callback. With kind 0
 * it passes the trace id of the dialog's extend object to the one-argument confirm callback and
 * then dismisses the dialog. Any other kind only dismisses.
 */
package com.obvator.poloniex.main.otc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtcHttpExtendAction implements Function0 {
    public final int kind;
    public final OtcHttpExtendDialog dialog;

    public OtcHttpExtendAction(OtcHttpExtendDialog otcHttpExtendDialog, int i) {
        this.kind = i;
        this.dialog = otcHttpExtendDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        OtcHttpExtendDialog otcHttpExtendDialog = this.dialog;
        switch (i) {
            case 0:
                // The trace id is read when the callback is invoked, not when the action is built.
                // If the confirm callback throws, the dismiss is skipped.
                otcHttpExtendDialog.onConfirmClicked.invoke(otcHttpExtendDialog.extend.getTraceId());
                otcHttpExtendDialog.dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                otcHttpExtendDialog.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                Unit unit = Unit.INSTANCE;
                otcHttpExtendDialog.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}

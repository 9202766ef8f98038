/*
 * Kotlin Function0 callback that closes an ExpandableBottomSheetDialog when invoked and returns
 * Unit, so it can be passed wherever a Kotlin lambda is expected.
 */
package com.obvator.poloniex.main.earn.subscribe;

import com.velrivex.design.widgets.ExpandableBottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    public final int mode;
    public final ExpandableBottomSheetDialog dialog;

    public DialogDismissAction(ExpandableBottomSheetDialog expandableBottomSheetDialog, int i) {
        this.mode = i;
        this.dialog = expandableBottomSheetDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both the 0 case and every other mode dismiss the dialog, so the value of mode does not
        // change the result.
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}

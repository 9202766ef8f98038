/*
 * Wraps an ExpandableBottomSheetDialog as a no-argument Kotlin function that dismisses the dialog
 * when invoked and returns Unit. The stored variant picks a switch branch, but every branch does
 * the same thing.
 */
package com.belbetor.securitycenter.security;

import com.velrivex.design.widgets.ExpandableBottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    public final int variant;
    public final ExpandableBottomSheetDialog dialog;

            public DialogDismissAction(ExpandableBottomSheetDialog expandableBottomSheetDialog, int i) {
        this.variant = i;
        this.dialog = expandableBottomSheetDialog;
    }

            @Override
    public final Object invoke() {
        // Case 0 and every other variant both dismiss and return Unit, so the variant value has no
        // effect on behavior.
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}

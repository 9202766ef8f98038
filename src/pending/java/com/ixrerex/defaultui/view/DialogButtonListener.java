/*
 * Adapts a dialog button click into a call on IxrerexDialog, carrying the dialog action and an int
 * selector chosen at construction. Selector 0 routes to the positive-button handler; every other
 * value, negatives included, routes to the negative-button handler.
 */
package com.ixrerex.defaultui.view;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final IxrerexDialog.DialogAction action;
    public final int selector;

    public DialogButtonListener(IxrerexDialog.DialogAction dialogAction, int i) {
        this.selector = i;
        this.action = dialogAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.selector) {
            case 0:
                IxrerexDialog.onPositiveButtonClick(this.action, dialogInterface, i);
                return;
            default:
                IxrerexDialog.onNegativeButtonClick(this.action, dialogInterface, i);
                return;
        }
    }
}

/*
 * Turns a dialog's dismissal into a DismissDialog event pushed onto the owning controller's
 * stream, and the id chooses which controller type that stream belongs to.
 */
package com.obvator.poloniex.main;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int classId;
    public final LifecycleController controller;

    public DialogDismissListener(LifecycleController controller, int i) {
        this.classId = i;
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Id 0 treats the controller as a BaseController and emits on its eventProcessor. Any
        // other id casts to DeprecatedBaseController and emits on dismissDialogProcessor, so a
        // mismatched pair throws ClassCastException when the dialog closes.
        switch (this.classId) {
            case 0:
                ((BaseController) this.controller).eventProcessor.onNext(CommonEvent.DismissDialog.INSTANCE);
                return;
            default:
                ((DeprecatedBaseController) this.controller).dismissDialogProcessor.onNext(CommonEvent.DismissDialog.INSTANCE);
                return;
        }
    }
}

/*
 * Wraps the buttons of a confirm/cancel dialog as a no-argument Kotlin function. Branch 0 calls
 * the confirm callback and then dismisses; branch 1 and any other value only dismiss. Unit is
 * returned in every case.
 */
package app.widget.listeners;

import com.obvator.poloniex.widget.ConfirmCancelDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmCancelDialogAction implements Function0 {
    public final int branch;
    public final ConfirmCancelDialog dialog;

    public ConfirmCancelDialogAction(ConfirmCancelDialog confirmCancelDialog, int i) {
        this.branch = i;
        this.dialog = confirmCancelDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // The confirm callback runs first; if it throws, the dismiss on the next line is
                // skipped.
                this.dialog.getOnConfirmClicked().invoke();
                this.dialog.getDialog().dismiss();
                return Unit.INSTANCE;
            case 1:
                this.dialog.getDialog().dismiss();
                return Unit.INSTANCE;
            default:
                this.dialog.getDialog().dismiss();
                return Unit.INSTANCE;
        }
    }
}

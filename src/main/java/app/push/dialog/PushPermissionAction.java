/*
 * Provides the button actions of the push permission dialog as a no-argument Kotlin callback. Both
 * variants close the dialog, and variant 0 runs the dialog's click callback first.
 */
package app.push.dialog;

import com.obvator.poloniex.main.message.PushPermissionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PushPermissionAction implements Function0<Unit> {

    // 0 runs the click callback before dismissing, anything else only dismisses.
    public final int variant;

    public final PushPermissionDialog dialog;

    public PushPermissionAction(PushPermissionDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        switch (variant) {
            case 0:
                {
                    // The callback runs before dismiss, so the dialog is still showing while it
                    // executes.
                    dialog.getOnClicked().invoke();
                    dialog.dismiss();
                    return Unit.INSTANCE;
                }
            default:
                {
                    dialog.dismiss();
                    return Unit.INSTANCE;
                }
        }
    }
}

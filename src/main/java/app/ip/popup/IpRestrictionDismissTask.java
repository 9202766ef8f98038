/*
 * Wraps dismissal of an IP restriction popup as a Kotlin no-argument function, so it can be passed
 * wherever a Function0 is expected. Whatever selector it holds, invoke dismisses the stored dialog
 * and returns Unit.INSTANCE as the result Kotlin requires.
 */
package app.ip.popup;

import android.app.Dialog;

import com.obvator.poloniex.main.ippopup.IpRestrictionPopupDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IpRestrictionDismissTask implements Function0 {
    public final int classId;
    public final IpRestrictionPopupDialog dialog;

    public IpRestrictionDismissTask(IpRestrictionPopupDialog dialog, int i) {
        this.classId = i;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        // The popup is handled through its Dialog supertype, since dismiss is the only call made
        // on it.
        Dialog dialog = this.dialog;
        switch (classId) {
            case 0:
                IpRestrictionPopupDialog.Companion companion = IpRestrictionPopupDialog.Companion;
                dialog.dismiss();
                return unit;
            default:
                IpRestrictionPopupDialog.Companion defaultCompanion = IpRestrictionPopupDialog.Companion;
                dialog.dismiss();
                return unit;
        }
    }
}

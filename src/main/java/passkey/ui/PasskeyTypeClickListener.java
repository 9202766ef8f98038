/*
 * Forwards a click in the passkey type dialog to the dialog's selection callback, then closes the
 * dialog and records the click with the analytics helper.
 */
package passkey.ui;

import android.view.View;

import com.belbetor.passkey.create.PasskeyCreateCallback;
import com.belbetor.passkey.dialog.PasskeyTypeDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click handler for the passkey type dialog: 0 closes it, 1 picks "platform",
 * anything else picks "cross-platform".
 */
public final class PasskeyTypeClickListener implements View.OnClickListener {

    /**
     * Fixed per listener instance, so each clickable choice needs its own listener built with its
     * own type.
     */
    public final int type;
    public final PasskeyTypeDialog dialog;

    public PasskeyTypeClickListener(PasskeyTypeDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        PasskeyTypeDialog dialog = this.dialog;
        switch (type) {
            case 0: {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                // Read at click time, so a callback assigned after this listener was built is
                // still used. When it is null the choice is silently dropped, but the dialog still
                // closes.
                PasskeyCreateCallback callback = dialog.onTypeSelected;
                if (callback != null) {
                    callback.invoke("platform");
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                PasskeyCreateCallback callback = dialog.onTypeSelected;
                if (callback != null) {
                    callback.invoke("cross-platform");
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}

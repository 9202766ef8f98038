/*
 * Closes a TokenUnlockDialog, then reports the click to the SensorsData auto-track helper; closing
 * always happens before tracking.
 */
package app.currencyinfo;

import android.app.Dialog;
import android.view.View;

import com.obvator.poloniex.main.currencyInfo.dialog.TokenUnlockDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final /* synthetic */ class TokenUnlockClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ TokenUnlockDialog dialog;

    public /* synthetic */ TokenUnlockClickListener(TokenUnlockDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dialog is read through the Dialog type, so only the dismiss method is used here.
        Dialog dialog = this.dialog;
        // Both branches do the same thing, so any kind value, not just 0, closes the dialog and
        // tracks the click.
        switch(this.kind) {
            case 0:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

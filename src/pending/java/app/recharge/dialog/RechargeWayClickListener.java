/*
 * Handles clicks in a RechargeWayDialog. Kinds 0 and 1 pass way numbers 1 and 2 to the dialog's
 * onWaySelected callback. Every kind then closes the dialog and reports the click to the
 * SensorsData auto-track helper.
 */
package app.recharge.dialog;

import android.view.View;

import com.obvator.poloniex.main.home.dialog.RechargeWayDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final /* synthetic */ class RechargeWayClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ RechargeWayDialog dialog;

    public /* synthetic */ RechargeWayClickListener(RechargeWayDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Way numbers are kind plus one, so kind 0 sends 1 and kind 1 sends 2.
        switch(this.kind) {
            case 0:
                // Report the first recharge way, then close
                this.dialog.onWaySelected.invoke(1);
                // Dismissal follows the callback, so the callback runs while the dialog is still
                // showing.
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // Report the second recharge way, then close
                this.dialog.onWaySelected.invoke(2);
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Any other kind closes the dialog without reporting a way.
            default:
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

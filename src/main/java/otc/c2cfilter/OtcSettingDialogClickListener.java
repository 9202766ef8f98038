/*
 * Closes the OTC setting dialog on click and reports the click to Sensors Data auto-tracking. Both
 * branches do exactly the same thing, so the mode value has no effect on behaviour.
 */
package otc.c2cfilter;

import android.app.Dialog;
import android.view.View;

import com.obvator.poloniex.main.otc.home.dialog.OtcSettingDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class OtcSettingDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final OtcSettingDialog standalone;

    public OtcSettingDialogClickListener(OtcSettingDialog otcSettingDialog, int i) {
        this.mode = i;
        this.standalone = otcSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Held as a plain Dialog because dismiss is the only call made on it.
        Dialog dialog = this.standalone;
        switch (this.mode) {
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

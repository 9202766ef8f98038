/*
 * Handles clicks in a K-line time cycle dialog, with actionId choosing the action. With 0 it only
 * dismisses the dialog. Any other value dismisses the dialog and then runs the dialog's
 * select-time-preference action. Both paths report the click to the Sensors Data auto-track helper
 * as their last step.
 */
package app.dialogs;

import android.view.View;

import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleSetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class KLineTimeCycleClickListener implements View.OnClickListener {
    public final int actionId;
    public final KLineTimeCycleSetDialog dialog;

    public KLineTimeCycleClickListener(KLineTimeCycleSetDialog kLineTimeCycleSetDialog, int i) {
        this.actionId = i;
        this.dialog = kLineTimeCycleSetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        KLineTimeCycleSetDialog kLineTimeCycleSetDialog = this.dialog;
        switch (i) {
            case 0:
                kLineTimeCycleSetDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // The dialog is dismissed first, so the preference action runs while the dialog is
                // already closing.
                kLineTimeCycleSetDialog.dismiss();
                kLineTimeCycleSetDialog.getSelectTimePreferenceAction().invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

/*
 * Drives a verification-period picker that holds a pending period and the period that was selected
 * before. Kinds 0 and 1 set the pending period to 2 or 1 and redraw the option backgrounds, kind 2
 * confirms, and any other kind cancels. The click action only hears about a period that differs
 * from the selected one, so confirming an unchanged choice just closes the dialog.
 */
package app.addressbook;

import android.view.View;

import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SelectVerificationPeriodDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class VerificationPeriodClickListener implements View.OnClickListener {

    public final int kind;
    public final SelectVerificationPeriodDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The check skips the redraw when the tapped option is already pending, so tapping
                // kind 0 twice redraws only once.
                if (dialog.period != 2) {
                    dialog.period = 2;
                    dialog.updateBackgrounds();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                if (dialog.period != 1) {
                    dialog.period = 1;
                    dialog.updateBackgrounds();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 2:
                final SelectVerificationPeriodDialog periodDialog = dialog;
                final int chosenPeriod = periodDialog.period;
                // Example: selectedPeriod is 1 and the user taps kind 0, making the pending period
                // 2, so confirm calls the action with 2. If the user then taps kind 1, the pending
                // period returns to 1 and confirm sends nothing.
                if (chosenPeriod != periodDialog.selectedPeriod)
                    periodDialog.clickAction.invoke(chosenPeriod);
                periodDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                final int periodFlag = SelectVerificationPeriodDialog.DEFAULT_PERIOD;
                // Cancel closes the dialog without reporting the pending period.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public VerificationPeriodClickListener(SelectVerificationPeriodDialog selectVerificationPeriodDialog, int i) {
        kind = i;
        dialog = selectVerificationPeriodDialog;
    }
}

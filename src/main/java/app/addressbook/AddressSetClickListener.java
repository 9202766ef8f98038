/*
 * Turns a click on one of four options in an address-setting dialog into a numbered choice. The
 * kind given at construction picks the option, the dialog's click action receives that option's
 * number, and then the dialog is dismissed and the click is reported to Sensors Data analytics.
 */
package app.addressbook;

import android.view.View;

import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.AddressSetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AddressSetClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1 and 2 map to option numbers 1, 2 and 3, and every other
     * value, including negatives, maps to 4.
     */
    public final int kind;
    public final AddressSetDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AddressSetDialog firstOptionDialog = dialog;
                // For kinds 0 to 2 the option number is kind plus one. The action is invoked
                // before dismiss, so it runs while the dialog is still showing.
                firstOptionDialog.getClickAction().invoke(1);
                firstOptionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                AddressSetDialog secondOptionDialog = dialog;
                secondOptionDialog.getClickAction().invoke(2);
                secondOptionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 2:
                AddressSetDialog thirdOptionDialog = dialog;
                thirdOptionDialog.getClickAction().invoke(3);
                thirdOptionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                AddressSetDialog fourthOptionDialog = dialog;
                fourthOptionDialog.getClickAction().invoke(4);
                fourthOptionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public AddressSetClickListener(AddressSetDialog addressSetDialog, int i) {
        kind = i;
        dialog = addressSetDialog;
    }
}

/*
 * Maps three buttons of an inner-address-type picker to type numbers 1, 2 and 3. Each hands its
 * number to the dialog's click action, closes the dialog and logs the click to Sensors Data
 * analytics.
 */
package app.addressbook;

import android.view.View;

import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SelectInnerAddressTypeDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class InnerAddressTypeClickListener implements View.OnClickListener {

    public final int kind;
    public final SelectInnerAddressTypeDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final SelectInnerAddressTypeDialog firstTypeDialog = dialog;
                // clickAction is read as a field and invoked with no null check, so it must be set
                // before any click.
                firstTypeDialog.clickAction.invoke(1);
                // Only type 1 refreshes the type icons, and it does so after the action call.
                // Types 2 and 3 dismiss straight after the action.
                firstTypeDialog.updateTypeIcons();
                firstTypeDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                final SelectInnerAddressTypeDialog secondTypeDialog = dialog;
                secondTypeDialog.clickAction.invoke(2);
                secondTypeDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                // Every kind other than 0 and 1, including negatives, picks type 3.
                final SelectInnerAddressTypeDialog thirdTypeDialog = dialog;
                thirdTypeDialog.clickAction.invoke(3);
                thirdTypeDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public InnerAddressTypeClickListener(SelectInnerAddressTypeDialog innerAddressTypeDialog, int i) {
        kind = i;
        dialog = innerAddressTypeDialog;
    }
}

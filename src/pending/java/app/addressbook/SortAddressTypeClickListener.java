/*
 * Handles the buttons of an address sort-and-filter dialog that keeps a verify-state and an
 * address-kind selection. Kind 0 cancels by closing, kind 1 passes both current selections to the
 * confirm action and closes, and any other kind resets both filters.
 */
package app.addressbook;

import android.view.View;

import com.obvator.poloniex.R;
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SortAddressTypeDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SortAddressTypeClickListener implements View.OnClickListener {

    public final int kind;
    public final SortAddressTypeDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final int sortFlag = SortAddressTypeDialog.DEFAULT_SORT;
                // Cancel leaves verifyState and addressKind as they are and does not call the
                // confirm action.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                final SortAddressTypeDialog sortDialog = dialog;
                // Either selection may be null after a reset, so the confirm action receives null
                // for a filter left on its "all" button.
                sortDialog.confirmAction.invoke(sortDialog.verifyState, sortDialog.addressKind);
                sortDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                // Reset both filters without closing the dialog
                final SortAddressTypeDialog resetDialog = dialog;
                resetDialog.binding.verifyStateGroup.check(R.id.rb_all);
                resetDialog.binding.addressKindGroup.check(R.id.rb_address_all);
                // Clearing both fields as well as both radio groups keeps them in step. A later
                // confirm then passes null for each, matching the "all" buttons just checked.
                resetDialog.verifyState = null;
                resetDialog.addressKind = null;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public SortAddressTypeClickListener(SortAddressTypeDialog sortAddressTypeDialog, int i) {
        kind = i;
        dialog = sortAddressTypeDialog;
    }
}

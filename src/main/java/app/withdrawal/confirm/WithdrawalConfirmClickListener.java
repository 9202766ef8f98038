/*
 * Handles the three buttons of a withdrawal confirmation dialog. Kind 0 only closes it, kind 1
 * runs the confirm action, and any other kind runs the right-hand action. Every path dismisses the
 * inner dialog and logs the click to Sensors Data analytics.
 */
package app.withdrawal.confirm;

import android.view.View;

import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawalConfirmDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WithdrawalConfirmClickListener implements View.OnClickListener {

    public final int kind;
    public final WithdrawalConfirmDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Dismissal goes through getDialog(), the inner dialog object, not through the
                // wrapper itself.
                dialog.getDialog().dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                final WithdrawalConfirmDialog confirmDialog = dialog;
                // The callback runs before dismissal. getOnConfirm() is invoked without a null
                // check, so it must be set before this button can be clicked.
                confirmDialog.getOnConfirm().invoke();
                confirmDialog.getDialog().dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                final WithdrawalConfirmDialog rightClickDialog = dialog;
                // Like the confirm callback, getOnRightClick() is invoked without a null check.
                rightClickDialog.getOnRightClick().invoke();
                rightClickDialog.getDialog().dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public WithdrawalConfirmClickListener(WithdrawalConfirmDialog withdrawalConfirmDialog, int i) {
        this.kind = i;
        this.dialog = withdrawalConfirmDialog;
    }
}

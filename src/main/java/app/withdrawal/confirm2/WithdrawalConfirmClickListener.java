/*
 * Click handler for the inner withdrawal confirm dialog. Branch 0 just dismisses; any other branch
 * runs the confirm callback and then dismisses. The analytics click report runs after both paths.
 */
package app.withdrawal.confirm2;

import android.view.View;

import com.obvator.poloniex.main.withdrawal2.dialog.InnerWithdrawalConfirmDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WithdrawalConfirmClickListener implements View.OnClickListener {
    public final int branch;
    public final InnerWithdrawalConfirmDialog dialog;

    public WithdrawalConfirmClickListener(InnerWithdrawalConfirmDialog innerWithdrawalConfirmDialog, int i) {
        this.branch = i;
        this.dialog = innerWithdrawalConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            default:
                // Confirm runs before dismiss, so an exception from it skips both the dismiss and
                // the click report.
                this.dialog.getOnConfirm().invoke();
                this.dialog.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

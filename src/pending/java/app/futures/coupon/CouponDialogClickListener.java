/*
 * Handles the buttons of the coupon close-position dialog. The mapping is the reverse of the order
 * confirmation listener: action 0 runs onConfirm with the dialog and then dismisses, while action
 * 1 and any other code only dismiss.
 */
package app.futures.coupon;

import android.view.View;

import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponClosePositionDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CouponDialogClickListener implements View.OnClickListener {
    public final int clickAction;

    public final FutureCouponClosePositionDialog dialog;

    public CouponDialogClickListener(FutureCouponClosePositionDialog dialog, int i) {
        this.clickAction = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.clickAction;
        FutureCouponClosePositionDialog dialog = this.dialog;
        switch (action) {
            case 0: {
                // onConfirm is invoked before dismiss, so the dialog has not yet been dismissed
                // when the callback runs. The click is tracked last in every branch.
                dialog.onConfirm.invoke(dialog);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                // reading the static field triggers class initialization
                int classInit = FutureCouponClosePositionDialog.$r8$clinit;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                int classInit = FutureCouponClosePositionDialog.$r8$clinit;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}

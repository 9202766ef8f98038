/*
 * Handles the buttons of the coupon order confirmation dialog, chosen by an action code. Action 1
 * runs the dialog's onConfirm callback with the dialog itself and then dismisses it. Action 0 and
 * any other code only dismiss. Each click is then reported to the analytics auto-tracker.
 */
package app.futures.coupon;

import android.view.View;

import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponPlaceOrderConfirmDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CouponConfirmClickListener implements View.OnClickListener {
    public final int clickAction;

    public final FutureCouponPlaceOrderConfirmDialog dialog;

    public CouponConfirmClickListener(FutureCouponPlaceOrderConfirmDialog dialog, int i) {
        this.clickAction = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.clickAction;
        FutureCouponPlaceOrderConfirmDialog dialog = this.dialog;
        switch (action) {
            case 0: {
                // reading the static field triggers class initialization
                int classInit = FutureCouponPlaceOrderConfirmDialog.$r8$clinit;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                // The callback runs before dismiss, so it is handed the dialog while it is still
                // open.
                dialog.onConfirm.invoke(dialog);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                int classInit = FutureCouponPlaceOrderConfirmDialog.$r8$clinit;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}

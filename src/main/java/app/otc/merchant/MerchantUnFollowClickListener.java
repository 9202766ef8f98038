/*
 * Handles a click in the merchant unfollow-and-block dialog, choosing its action from the branch
 * code fixed at construction: 0 only closes the dialog, 1 runs the block action, and any other
 * value runs the unfollow action. Every path ends with a dismiss and then an analytics click
 * report.
 */
package app.otc.merchant;

import android.view.View;

import com.obvator.poloniex.main.otc.features.dialog.MerchantUnFollowAndBlockDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MerchantUnFollowClickListener implements View.OnClickListener {
    public final int branch;
    public final MerchantUnFollowAndBlockDialog dialog;

    public MerchantUnFollowClickListener(MerchantUnFollowAndBlockDialog merchantUnFollowAndBlockDialog, int i) {
        this.branch = i;
        this.dialog = merchantUnFollowAndBlockDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            case 1:
                // The action is invoked before dismiss, so if it throws, the dialog is not
                // dismissed and the click is not reported.
                this.dialog.getBlockAction().invoke();
                this.dialog.dismiss();
                break;
            default:
                this.dialog.getUnFollowAction().invoke();
                this.dialog.dismiss();
                break;
        }
        // Sits after the switch, so clicks that only close the dialog are reported too.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

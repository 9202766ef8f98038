/*
 * Handles a click in the reward dialog. Kind 0 runs the optional wallet callback before closing,
 * and every other kind just closes. Either way the click is recorded with the analytics helper.
 */
package selleza.dialog.click;

import android.view.View;

import com.obvator.poloniex.main.futures.trade.selleza.dialog.RewardDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class RewardDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final RewardDialog dialog;

    public RewardDialogClickListener(RewardDialog dialog, int flag) {
        this.kind = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int cond = this.kind;
        RewardDialog dialog = this.dialog;
        switch (cond) {
            case 0: {
                // Read at click time. A null callback is skipped, but the dialog still closes.
                Function0 walletClick = dialog.onWalletClick;
                if (walletClick != null) {
                    walletClick.invoke();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
            default: {
                int stable = RewardDialog.$stable;
                // Any kind other than 0 closes the dialog without calling the wallet callback.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
        }
    }
}

/*
 * Handles a click in the transfer reward dialog. Both kinds first stop the dialog's countdown and
 * close it, and only kind 0 then reports a transfer through onTransfer with the value 1.
 */
package selleza.dialog.click;

import android.os.CountDownTimer;
import android.view.View;

import com.obvator.poloniex.main.futures.trade.selleza.dialog.TransferRewardDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TransferRewardClickListener implements View.OnClickListener {

    public final int kind;
    public final TransferRewardDialog dialog;

    public TransferRewardClickListener(TransferRewardDialog dialog, int flag) {
        this.kind = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                TransferRewardDialog dialog = this.dialog;
                // The timer may be null. Cancelling it before dismissal stops further ticks or a
                // finish callback from running against a dialog that is already closed.
                CountDownTimer timer = dialog.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                dialog.dismiss();
                // Unlike the other listeners, the callback runs after dismiss, so it sees the
                // dialog already closed. onTransfer is not null-checked.
                dialog.onTransfer.invoke(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
            default: {
                // Any kind other than 0 cancels and closes without reporting a transfer.
                TransferRewardDialog dialog = this.dialog;
                CountDownTimer timer = dialog.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
        }
    }
}

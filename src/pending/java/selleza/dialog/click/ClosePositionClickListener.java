/*
 * Routes a click in the close-position dialog. Kinds 0 and 2 report option 3 and option 2 to
 * onOptionSelected, every kind other than 0, 1 and 2 reports option 1, and kind 1 closes the
 * dialog without reporting. Each branch then dismisses the dialog and records the click.
 */
package selleza.dialog.click;

import android.view.View;

import com.obvator.poloniex.main.futures.trade.selleza.dialog.ClosePositionProfitDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ClosePositionClickListener implements View.OnClickListener {

    public final int kind;
    public final ClosePositionProfitDialog dialog;

    public ClosePositionClickListener(ClosePositionProfitDialog dialog, int flag) {
        this.kind = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int cond = this.kind;
        ClosePositionProfitDialog dialog = this.dialog;
        switch (cond) {
            case 0:
                // Unlike callbacks read elsewhere, onOptionSelected is invoked with no null check.
                // It runs before dismiss, while the dialog is still showing.
                dialog.onOptionSelected.invoke(3);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 1: {
                int stable = ClosePositionProfitDialog.$stable;
                // Kind 1 closes the dialog without reporting any option.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
            case 2:
                dialog.onOptionSelected.invoke(2);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                dialog.onOptionSelected.invoke(1);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
        }
    }
}

/*
 * Handles the two buttons of the home activity dialog. Action 0 just dismisses it. Any other code
 * marks the action as clicked, runs the onActionClick callback and dismisses. In both cases the
 * click is tracked for analytics last.
 */
package app.home.dialog;

import android.view.View;

import com.obvator.poloniex.main.newhome.HomeActivityDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final int clickAction;

    public final HomeActivityDialog dialog;

    public HomeDialogClickListener(HomeActivityDialog dialog, int i) {
        this.clickAction = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.clickAction;
        HomeActivityDialog dialog = this.dialog;
        switch (action) {
            case 0: {
                // reading the static field triggers class initialization
                int classInit = HomeActivityDialog.$r8$clinit;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default:
                // The flag is set before the callback and dismiss run, so both already see it as
                // true.
                dialog.actionClicked = true;
                dialog.onActionClick.invoke();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

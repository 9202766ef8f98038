/*
 * Routes clicks on the C2C filter dialog's buttons by mode. Modes 0 and 1 submit the filter with
 * true and false respectively, then dismiss the dialog. Any other mode only dismisses, and every
 * click is tracked afterwards.
 */
package otc.c2cfilter;

import android.view.View;

import com.obvator.poloniex.main.otc.home.dialog.C2CFilterDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class C2CFilterDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final C2CFilterDialog standalone;

    public C2CFilterDialogClickListener(C2CFilterDialog c2CFilterDialog, int i) {
        this.mode = i;
        this.standalone = c2CFilterDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // submitFilter runs before dismiss, and the boolean argument is the only
                // difference between modes 0 and 1.
                this.standalone.submitFilter(true);
                this.standalone.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                this.standalone.submitFilter(false);
                this.standalone.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Any other mode closes the dialog without submitting.
            default:
                this.standalone.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

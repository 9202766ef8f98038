/*
 * Handles the buttons of a CommonDialog. Selector 0 runs the dialog's action and then dismisses
 * it, while any other value only dismisses. In both cases the click is reported to the Sensors
 * Data auto-track helper after the dismiss.
 */
package app.dialog.listeners;

import android.view.View;

import com.obvator.poloniex.widget.dialog.CommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CommonDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final CommonDialog dialog;

    public CommonDialogClickListener(CommonDialog commonDialog, int i) {
        this.classId = i;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        CommonDialog commonDialog = this.dialog;
        switch (classId) {
            case 0:
                // The action is called directly, so it must be non-null whenever selector 0 is
                // used.
                commonDialog.action.invoke();
                commonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                int defaultValue = CommonDialog.DEFAULT_VALUE;
                commonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

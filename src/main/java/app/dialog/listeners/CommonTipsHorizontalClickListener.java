/*
 * Handles the buttons of the horizontal tips dialog. Selector 0 just closes it. Any other value
 * first runs the dialog's onPositionClick callback when one is set, then closes it. Both branches
 * report the click to the Sensors Data auto-track helper after the dialog work is done.
 */
package app.dialog.listeners;

import android.view.View;

import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class CommonTipsHorizontalClickListener implements View.OnClickListener {
    /**
     * Fixed per instance: 0 means close only, and anything else, for example 1, takes the callback
     * branch.
     */
    public final int classId;
    public final CommonTipsHorizontalDialog dialog;

    public CommonTipsHorizontalClickListener(CommonTipsHorizontalDialog commonTipsHorizontalDialog, int i) {
        this.classId = i;
        this.dialog = commonTipsHorizontalDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        CommonTipsHorizontalDialog commonTipsHorizontalDialog = this.dialog;
        switch (classId) {
            case 0:
                commonTipsHorizontalDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Function0 onPositionClick = commonTipsHorizontalDialog.getOnPositionClick();
                // The callback is optional; when it is null the dialog is still dismissed, so this
                // branch always closes it.
                if (onPositionClick != null) {
                    onPositionClick.invoke();
                }
                commonTipsHorizontalDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

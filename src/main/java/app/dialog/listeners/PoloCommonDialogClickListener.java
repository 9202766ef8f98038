/*
 * Handles the buttons of a PoloCommonDialog. Selector 0 only dismisses. Any other value first runs
 * the dialog's onCancelClick callback if one is set, then dismisses. Every path finishes by
 * reporting the click to the Sensors Data auto-track helper.
 */
package app.dialog.listeners;

import android.view.View;

import com.obvator.poloniex.widget.dialog.PoloCommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class PoloCommonDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects plain dismiss; 1 or any other value selects the cancel-callback branch.
     */
    public final int classId;
    public final PoloCommonDialog dialog;

    public PoloCommonDialogClickListener(PoloCommonDialog poloCommonDialog, int i) {
        this.classId = i;
        this.dialog = poloCommonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        PoloCommonDialog poloCommonDialog = this.dialog;
        switch (classId) {
            case 0:
                poloCommonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Function0 onCancelClick = poloCommonDialog.getOnCancelClick();
                // A null callback is skipped, and the dialog is still dismissed.
                if (onCancelClick != null) {
                    onCancelClick.invoke();
                }
                poloCommonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

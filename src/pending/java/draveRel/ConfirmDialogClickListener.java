/*
 * Click handler for the confirm dialog's buttons, chosen by index: 0 and 1 only close the dialog,
 * and any other value runs the confirm callback when it is set and then closes the dialog. The
 * view click is recorded in every case.
 */
package draveRel;

import android.view.View;

import com.velrivex.design.widgets.ConfirmDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogClickListener implements View.OnClickListener {

    public final int index;
    public final ConfirmDialog dialog;

    public ConfirmDialogClickListener(ConfirmDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        int index = this.index;
        ConfirmDialog instance = this.dialog;
        if (index == 0) {
            instance.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
            return;
        }
        if (index == 1) {
            instance.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
            return;
        }
        // The callback is read from the dialog on each click and runs before dismiss is called.
        Function0 onConfirm = instance.onConfirm;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        instance.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}

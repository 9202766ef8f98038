/*
 * Handles the three choices of the upload file selection dialog: a plain close, the camera action,
 * or the album action, chosen by the variant. Each action runs before the dialog is dismissed, and
 * the click is reported to analytics last in every branch.
 */
package app.upload.dialog;

import android.view.View;

import com.obvator.poloniex.main.me.cs.dialog.SelectUploadFileDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SelectUploadFileClickListener implements View.OnClickListener {

    // 0 only dismisses, 1 runs the camera action, anything else the album action.
    public final int variant;

    public final SelectUploadFileDialog dialog;

    public SelectUploadFileClickListener(SelectUploadFileDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            case 1:
                {
                    // The action is invoked while the dialog is still showing; if it throws, the
                    // dialog is not dismissed and the click is not tracked.
                    dialog.cameraAction.invoke();
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            default:
                {
                    dialog.albumAction.invoke();
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
        }
    }
}

/*
 * Routes a click on the add-photo dialog to one of three outcomes, chosen by the int given at
 * construction: plain dismiss, album action then dismiss, or camera action then dismiss. Each path
 * ends by reporting the click to the Sensors Data auto-track helper.
 */
package app.dialog.listeners;

import android.view.View;

import com.obvator.poloniex.widget.dialog.AddPhotoDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AddPhotoDialogClickListener implements View.OnClickListener {
    /**
     * Selector fixed per instance: 0 only dismisses, 1 runs albumAction, and every other value,
     * such as 2 or -1, runs cameraAction.
     */
    public final int classId;
    public final AddPhotoDialog dialog;

    public AddPhotoDialogClickListener(AddPhotoDialog addPhotoDialog, int i) {
        this.classId = i;
        this.dialog = addPhotoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        AddPhotoDialog addPhotoDialog = this.dialog;
        switch (classId) {
            case 0:
                addPhotoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // The action runs before dismiss is called, so it executes while the dialog is
                // still showing.
                addPhotoDialog.albumAction.invoke();
                addPhotoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                addPhotoDialog.cameraAction.invoke();
                addPhotoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

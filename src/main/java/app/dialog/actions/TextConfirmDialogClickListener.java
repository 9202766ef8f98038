/*
 * Handles the buttons of a text confirm dialog by closing its underlying dialog, first running the
 * confirm callback for any variant other than 0, and then reporting the click to analytics.
 */
package app.dialog.actions;

import android.view.View;

import com.belbetor.commonui.dialog.CommonTextConfirmDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TextConfirmDialogClickListener implements View.OnClickListener {
        // 0 only dismisses the dialog, anything else confirms first.
        public final int variant;

        public final CommonTextConfirmDialog dialog;

        public TextConfirmDialogClickListener(CommonTextConfirmDialog dialog, int variant) {
            this.variant = variant;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            switch (variant) {
                case 0:
                    dialog.getDialog().dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                default:
                    {
                        // Unlike the plain confirm dialog's listener, no null check guards this
                        // callback, so getOnConfirm must return a value whenever this branch runs.
                        dialog.getOnConfirm().invoke();
                        dialog.getDialog().dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
            }
        }
    }

/*
 * Handles clicks on the buttons of a common confirm dialog. Depending on the variant, it either
 * just closes the dialog or runs the dialog's confirm callback and then closes it, and in both
 * cases it reports the click to the analytics tracker last.
 */
package app.dialog.actions;

import android.view.View;

import com.belbetor.commonui.dialog.CommonConfirmDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogClickListener implements View.OnClickListener {
        // 0 only dismisses the dialog, anything else confirms first.
        public final int variant;

        public final CommonConfirmDialog dialog;

        public ConfirmDialogClickListener(CommonConfirmDialog dialog, int variant) {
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
                default:
                    {
                        // The confirm callback is optional; when it is null, the dialog is still
                        // dismissed and the click is still tracked.
                        Function0<Unit> onConfirm = dialog.getOnConfirm();
                        if (onConfirm != null) {
                            onConfirm.invoke();
                        }
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
            }
        }
    }

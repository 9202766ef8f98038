/*
 * Handles clicks on a ChooseAssetFromDialog, using one listener class for two views picked by
 * clickType. Type 0 only closes the dialog. Any other value first passes the checked state of the
 * dialog's cbEarn checkbox to its confirm callback, then closes it. Each branch reports the click
 * to SensorsDataAutoTrackHelper after dismissing.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ChooseAssetFromDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final ChooseAssetFromDialog dialog;

    public ChooseAssetFromDialogClickListener(ChooseAssetFromDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                int defaultFlag = ChooseAssetFromDialog.DEFAULT_FLAG;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                dialog.getConfirmClickListener().invoke(dialog.getBinding().cbEarn.isChecked());
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}

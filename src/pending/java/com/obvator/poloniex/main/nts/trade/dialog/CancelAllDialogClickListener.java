package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CancelAllDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final CancelAllDialog dialog;

    public CancelAllDialogClickListener(CancelAllDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    /**
     * Only clickType values other than 0 reach the dismiss branch. The click is tracked after the
     * dialog is dismissed.
     */
    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                int defaultValue = CancelAllDialog.DEFAULT_VALUE;
                // This action always fails with a NullPointerException.
                throw null;
            }
            default: {
                int defaultValue = CancelAllDialog.DEFAULT_VALUE;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}

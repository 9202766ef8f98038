/*
 * Handles clicks inside a tips dialog. Kind 1 first runs the dialog's optional button callback,
 * and every kind closes the dialog and reports the click to Sensors Data analytics.
 */
package app.dialog.tips;

import android.view.View;

import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class CommonTipsClickListener implements View.OnClickListener {

    public final int kind;
    public final CommonTipsDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                // The button callback may be null. In that case kind 1 does nothing but dismiss,
                // just like kind 0 and the default.
                final Function0 buttonClick = dialog.getOnButtonClick();
                if (buttonClick != null) buttonClick.invoke();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public CommonTipsClickListener(CommonTipsDialog commonTipsDialog, int i) {
        kind = i;
        dialog = commonTipsDialog;
    }
}

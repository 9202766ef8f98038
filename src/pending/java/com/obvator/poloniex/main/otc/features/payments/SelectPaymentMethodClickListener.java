/*
 * A click listener for SelectPaymentMethodFragment. Kind 0 sends a back press to the host
 * activity, and any other kind empties the binding's input text field. Each path then reports the
 * click to Sensors Data tracking.
 */
package com.obvator.poloniex.main.otc.features.payments;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.obvator.poloniex.databinding.FragmentSelectPaymentMethodBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SelectPaymentMethodClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectPaymentMethodFragment fragment;


    public SelectPaymentMethodClickListener(SelectPaymentMethodFragment selectPaymentMethodFragment,
            int flag) {
        this.kind = flag;
        this.fragment = selectPaymentMethodFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int defaultPosition = SelectPaymentMethodFragment.defaultPosition;
                ComponentActivity activity = fragment.getActivity();
                // Skips the back press when the fragment has no activity, yet still tracks the
                // click.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                int defaultPosition2 = SelectPaymentMethodFragment.defaultPosition;
                ((FragmentSelectPaymentMethodBinding) fragment.getBinding()).inputText.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;

        }
    }

}

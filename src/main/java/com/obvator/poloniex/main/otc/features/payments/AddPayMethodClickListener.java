/*
 * A click listener for AddPayMethodFragment that picks its action by kind. Kind 0 backs out
 * through the host activity. Any other kind asks the view model for security items, using
 * ADD_OTC_PAYMENT when the fragment has no payment detail and EDIT_OTC_PAYMENT when it has one.
 * Both paths report the click to Sensors Data tracking before returning.
 */
package com.obvator.poloniex.main.otc.features.payments;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.velrivex.poloniex.domain.model.BizType;
import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AddPayMethodClickListener implements View.OnClickListener {
    public final AddPayMethodFragment fragment;
    public final int kind;

    public AddPayMethodClickListener(AddPayMethodFragment addPayMethodFragment,
            int flag) {
        this.kind = flag;
        this.fragment = addPayMethodFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int defaultStateIndex = AddPayMethodFragment.initialFlag;
                ComponentActivity activity = fragment.getActivity();
                // A detached fragment has no activity; the back press is then skipped, but the
                // click is still tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
            default:
                // The only thing that separates adding from editing here is whether a payment
                // detail is present.
                if (fragment.getPaymentDetail() == null) {
                    ((AddPayMethodViewModel) fragment.getViewModel()).getSecurityItems(
                            BizType.ADD_OTC_PAYMENT);
                } else {
                    ((AddPayMethodViewModel) fragment.getViewModel()).getSecurityItems(
                            BizType.EDIT_OTC_PAYMENT);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;

        }
    }
}

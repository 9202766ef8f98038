/*
 * Handles clicks on the futures calculator screen, where the type code fixed at construction
 * chooses between going back and opening the drawer held by the fragment's binding. After either
 * action the click goes to the analytics helper for tracking.
 */
package com.obvator.poloniex.main.futures.trade.calculator;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.obvator.poloniex.databinding.FragmentFutureCalculatorBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FutureCalculatorClickHandler implements View.OnClickListener {
    public final int type;
    public final FutureCalculatorFragment fragment;

    public FutureCalculatorClickHandler(FutureCalculatorFragment futureCalculatorFragment, int i) {
        this.type = i;
        this.fragment = futureCalculatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Back button
                ComponentActivity activity = this.fragment.getActivity();
                // getActivity can return null, and then the back press is skipped while the click
                // is still tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            default:
                // Opens the side drawer
                ((FragmentFutureCalculatorBinding) this.fragment.getBinding()).drawerLayout.open();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

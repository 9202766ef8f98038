/*
 * Handles two clicks on the deposit coin-list screen, chosen by the kind set at construction. Kind
 * 0 triggers back navigation through the hosting activity, and any other kind empties the search
 * field in the fragment's binding. Both branches report the click to the analytics auto-tracker
 * after the action.
 */
package com.obvator.poloniex.main.deposit2.coinlist;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.obvator.poloniex.databinding.ControllerDepositCoinListBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DepositCoinListClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: only 0 is handled apart, and every other value, negative ones
     * included, clears the search text.
     */
    public final int kind;
    public final DepositCoinListFragment fragment;

    public DepositCoinListClickListener(DepositCoinListFragment depositCoinListFragment, int kind) {
        this.kind = kind;
        this.fragment = depositCoinListFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DepositCoinListFragment depositCoinListFragment = this.fragment;
        switch (kind) {
            case 0: {
                int defaultValue = DepositCoinListFragment.DEFAULT_VALUE;
                ComponentActivity activity = depositCoinListFragment.getActivity();
                // With no activity the back press is skipped, but the click is still tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                int defaultValue = DepositCoinListFragment.DEFAULT_VALUE;
                ((ControllerDepositCoinListBinding) depositCoinListFragment.getBinding()).etSearch.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}

/*
 * One click handler serves the symbol search screen, with its behaviour fixed by the action code
 * given at construction. The fragment's activity or binding is read only when a click arrives, so
 * the listener can be built before either exists.
 */
package com.obvator.poloniex.main.search;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.obvator.poloniex.databinding.SpotPairSearchControllerBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/* Action 0 navigates back, any other action clears the search input. */
public final class SymbolSearchClickListener implements View.OnClickListener {

    public final int action;

    public final SymbolSearchFragment fragment;

    public SymbolSearchClickListener(SymbolSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SymbolSearchFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int defaultValue = SymbolSearchFragment.DEFAULT_VALUE;
                ComponentActivity activity = fragment.getActivity();
                // With no activity, the click does nothing except the tracking call after the
                // switch.
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
            default:
                int defaultValue2 = SymbolSearchFragment.DEFAULT_VALUE;
                ((SpotPairSearchControllerBinding) fragment.getBinding()).etSearch.setText("");
                break;
        }
        // Every click is reported to analytics, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

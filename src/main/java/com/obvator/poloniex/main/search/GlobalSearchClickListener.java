/*
 * One listener class serves both buttons on the global search screen, with its behaviour fixed by
 * the action code given at construction. The fragment is kept, and its binding or activity is read
 * only at click time.
 */
package com.obvator.poloniex.main.search;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.obvator.poloniex.databinding.ControllerGlobalSearchBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/* Action 0 clears the search input, any other action navigates back. */
public final class GlobalSearchClickListener implements View.OnClickListener {

    public final int action;

    public final GlobalSearchFragment fragment;

    public GlobalSearchClickListener(GlobalSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        GlobalSearchFragment fragment = this.fragment;
        switch (action) {
            // This casts the fragment's binding to ControllerGlobalSearchBinding, so that layout
            // must be bound whenever action 0 fires.
            case 0:
                ((ControllerGlobalSearchBinding) fragment.getBinding()).etSearch.setText("");
                break;
            default:
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
        }
        // The analytics call runs after either branch, including when no activity was attached.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

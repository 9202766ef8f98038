/*
 * Handles two buttons of the withdrawal currency selection screen, and the int chosen at
 * construction decides which action a click runs. Type 0 closes the screen, and any other type
 * clears the search box. Both paths end by reporting the click to the analytics tracker.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.velrivex.design.utils.ViewUtils;
import com.obvator.poloniex.databinding.WithdrawCurrencySelectionControllerBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;

public final class WithdrawCurrencySelectionClickListener implements View.OnClickListener {
    /**
     * 0 selects the close action; any other value selects clearing the search.
     */
    public final int type;
    public final WithdrawCurrencySelectionFragment fragment;

    public WithdrawCurrencySelectionClickListener(WithdrawCurrencySelectionFragment withdrawCurrencySelectionFragment, int i) {
        this.type = i;
        this.fragment = withdrawCurrencySelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        WithdrawCurrencySelectionFragment withdrawCurrencySelectionFragment = this.fragment;
        switch (i) {
            case 0:
                WithdrawCurrencySelectionFragment.Companion companion = WithdrawCurrencySelectionFragment.Companion;
                // The keyboard is hidden before the back press is sent; with no activity attached,
                // this step is skipped.
                FragmentActivity activity = withdrawCurrencySelectionFragment.getActivity();
                if (activity != null) {
                    ViewUtils.Companion.hideKeyboard(activity);
                    Unit unit = Unit.INSTANCE;
                }
                // The activity is fetched and null-checked again for the back press.
                ComponentActivity componentActivity = withdrawCurrencySelectionFragment.getActivity();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                }
                // Tracking runs even when no activity was found.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Clears the search field through the fragment's binding, cast to the selection
            // controller binding type.
            default:
                WithdrawCurrencySelectionFragment.Companion defaultCompanion = WithdrawCurrencySelectionFragment.Companion;
                ((WithdrawCurrencySelectionControllerBinding) withdrawCurrencySelectionFragment.getBinding()).etSearch.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

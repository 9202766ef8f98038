/*
 * A click listener for the strategy-create screen; the id given at construction picks which state
 * update runs. Id 0 applies SpotEarnSubscribeSwitchFunction(1, 5), id 1 applies (2, 5), and any
 * other id applies (0, 5). After the update, each branch calls refresh on the view model and then
 * reports the click to the Sensors Data auto-track helper.
 */
package com.obvator.poloniex.main.strategy.create;

import android.view.View;

import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeSwitchFunction;
import com.belbetor.common.BaseFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class StrategyTypeClickListener implements View.OnClickListener {
    public final int id;
    public final StrategyCreateFragment fragment;

    public StrategyTypeClickListener(StrategyCreateFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each arm casts getViewModel's result to StrategyCreateViewModel, so a fragment holding
        // another view model type throws ClassCastException on click.
        BaseFragment baseFragment = fragment;
        switch (this.id) {
            case 0:
                {
                    StrategyCreateViewModel viewModel = (StrategyCreateViewModel) baseFragment.getViewModel();
                    viewModel.updateState(new SpotEarnSubscribeSwitchFunction(1, 5));
                    viewModel.refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 1:
                {
                    StrategyCreateViewModel viewModel = (StrategyCreateViewModel) baseFragment.getViewModel();
                    viewModel.updateState(new SpotEarnSubscribeSwitchFunction(2, 5));
                    viewModel.refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            // Any id other than 0 or 1, including 2 or a negative value, lands here.
            default:
                {
                    StrategyCreateViewModel viewModel = (StrategyCreateViewModel) baseFragment.getViewModel();
                    viewModel.updateState(new SpotEarnSubscribeSwitchFunction(0, 5));
                    viewModel.refresh();
                    // Tracking runs only after updateState and refresh return, so an exception
                    // from either of them skips the tracking call for that click.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }
}

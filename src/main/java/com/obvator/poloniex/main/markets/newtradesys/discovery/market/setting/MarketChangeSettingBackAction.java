/*
 * Zero-argument function that asks the setting fragment's host activity to handle a back press and
 * returns Unit. When the fragment is detached, getActivity returns null and nothing happens.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MarketChangeSettingBackAction implements Function0 {
    public final MarketChangeSettingFragment fragment;

    public MarketChangeSettingBackAction(MarketChangeSettingFragment marketChangeSettingFragment) {
        this.fragment = marketChangeSettingFragment;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}

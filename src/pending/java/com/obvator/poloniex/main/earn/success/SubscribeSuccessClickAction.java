/*
 * Click handler for the two buttons of the subscription success screen, chosen by mode: 0 for view
 * order and any other value for cancel. Both branches first send a DataAnalysis.trackEvent built
 * from the fragment's buildPageParams, so the analytics record comes before any navigation.
 */
package com.obvator.poloniex.main.earn.success;

import androidx.activity.ComponentActivity;

import com.belbetor.common.analytics.DataAnalysis;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class SubscribeSuccessClickAction implements Function0 {
    public final int mode;
    public final EarnSubscribeSuccessFragment fragment;

    public SubscribeSuccessClickAction(EarnSubscribeSuccessFragment earnSubscribeSuccessFragment, int i) {
        this.mode = i;
        this.fragment = earnSubscribeSuccessFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                EarnSubscribeSuccessFragment earnSubscribeSuccessFragment = this.fragment;
                int i = EarnSubscribeSuccessFragment.defaultValue;
                LinkedHashMap params = DataAnalysis.params;
                DataAnalysis.trackEvent("app_subscriptionSuccessPage_viewOrderButton_click", earnSubscribeSuccessFragment.buildPageParams());
                // After tracking, the work is passed to BuildersKt.d as an
                // EarnSubscribeSuccessFragment$navToWallet$1 block, along with the fragment's
                // lifecycle scope.
                BuildersKt.d(earnSubscribeSuccessFragment.getLifecycleScope(), null, null, new EarnSubscribeSuccessFragment$navToWallet$1(earnSubscribeSuccessFragment, null), 3);
                return Unit.INSTANCE;
            default:
                EarnSubscribeSuccessFragment earnSubscribeSuccessFragment2 = this.fragment;
                int i2 = EarnSubscribeSuccessFragment.defaultValue;
                LinkedHashMap params2 = DataAnalysis.params;
                DataAnalysis.trackEvent("app_subscriptionSuccessPage_cancelButton_click", earnSubscribeSuccessFragment2.buildPageParams());
                ComponentActivity activity = earnSubscribeSuccessFragment2.getActivity();
                // If getActivity returns null, the cancel event has already been tracked and the
                // back press is skipped.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
        }
    }
}
